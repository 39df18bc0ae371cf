// Stand-in for the maker's data library (not served by any registry): a various materiel, one row of mat_divers.
package fr.aquasys.daeau.materiel.domain.model.variousMateriel

import anorm.{Macro, RowParser}
import fr.aquasys.daeau.materiel.domain.Input.VariousMaterielInput
import fr.aquasys.utils.DateTimeFormatUtil._
import org.joda.time.DateTime
import play.api.libs.functional.syntax._
import play.api.libs.json.{Format, JsPath, Json, Reads}

// equipmentId: the equipment that holds the materiel (none when free).
case class VariousMateriel(id: Int, materielType: Option[Int] = None, reference: Option[String] = None,
                           administrator: Option[Int] = None, equipmentId: Option[Int] = None,
                           modificationDate: Option[DateTime] = None, modificationUser: Option[String] = None)

object VariousMateriel {
  implicit val format: Format[VariousMateriel] = Json.format[VariousMateriel]
  val parser: RowParser[VariousMateriel] = Macro.parser[VariousMateriel]("iddivers", "idtype", "reference",
    "administrateur", "idequipement", "dtemaj", "login")

  val variousMaterielRead: Reads[Int] = (JsPath \ "id").read[Int]
  val variousMaterielUserRead: Reads[(Int, String)] = ((JsPath \ "id").read[Int] and (JsPath \ "login").read[String]).tupled
  val variousMaterielInputRead: Reads[(Int, String, VariousMaterielInput)] = ((JsPath \ "id").read[Int] and
    (JsPath \ "login").read[String] and (JsPath \ "variousMateriel").read[VariousMaterielInput]).tupled
}
