// Stand-in for the maker's data library (not served by any registry): the fields of a various materiel to write.
package fr.aquasys.daeau.materiel.domain.Input

import fr.aquasys.utils.DateTimeFormatUtil._
import org.joda.time.DateTime
import play.api.libs.functional.syntax._
import play.api.libs.json.{Format, JsPath, Json, Reads}

case class VariousMaterielInput(materielType: Option[Int] = None, reference: Option[String] = None, administrator: Option[Int] = None,
                                equipmentId: Option[Int] = None, modificationDate: Option[DateTime] = None,
                                modificationUser: Option[String] = None)

object VariousMaterielInput {
  implicit val format: Format[VariousMaterielInput] = Json.format[VariousMaterielInput]

  val variousInputRead: Reads[(String, VariousMaterielInput)] =
    ((JsPath \ "login").read[String] and (JsPath \ "variousMateriel").read[VariousMaterielInput]).tupled
}
