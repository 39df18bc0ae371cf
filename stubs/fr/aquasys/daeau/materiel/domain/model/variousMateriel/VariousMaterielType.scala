// Stand-in for the maker's data library (not served by any registry): a various materiel type, one row of
// mat_divers_types; category 1 = pump, 2 = counter; endDate set when the type is closed.
package fr.aquasys.daeau.materiel.domain.model.variousMateriel

import anorm.{Macro, RowParser}
import fr.aquasys.utils.DateTimeFormatUtil._
import org.joda.time.DateTime
import play.api.libs.functional.syntax._
import play.api.libs.json.{Format, JsPath, Json, Reads}

case class VariousMaterielType(materielType: Option[Int] = None, category: Option[Int] = None, endDate: Option[DateTime] = None,
                               updateDate: Option[DateTime] = None, updateLogin: Option[String] = None)

object VariousMaterielType {
  implicit val format: Format[VariousMaterielType] = Json.format[VariousMaterielType]
  val parser: RowParser[VariousMaterielType] = Macro.parser[VariousMaterielType]("idtype", "categorie", "dtefin", "dtemaj", "login")

  val inputRead: Reads[(String, VariousMaterielType)] = ((JsPath \ "user").read[String] and (JsPath \ "type").read[VariousMaterielType]).tupled
}
