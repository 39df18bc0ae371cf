// Stand-in for the maker's data library (not served by any registry): a materiel type, one row of mat_types, filed under a category (field).
package fr.aquasys.daeau.materiel.domain.model

import anorm.{Macro, RowParser}
import play.api.libs.functional.syntax._
import play.api.libs.json.{Format, JsPath, Json, Reads}

case class MaterielType(id: Int, label: String, field: Option[String] = None)

object MaterielType {
  implicit val format: Format[MaterielType] = Json.format[MaterielType]
  val parser: RowParser[MaterielType] = Macro.parser[MaterielType]("id", "libelle", "champ")

  val materielTypeRead: Reads[Int] = (JsPath \ "id").read[Int]
  val materielTypeUserRead: Reads[(MaterielType, String)] =
    ((JsPath \ "type").read[MaterielType] and (JsPath \ "login").read[String]).tupled
  val materielidUserRead: Reads[(Int, String)] = ((JsPath \ "id").read[Int] and (JsPath \ "login").read[String]).tupled
}
