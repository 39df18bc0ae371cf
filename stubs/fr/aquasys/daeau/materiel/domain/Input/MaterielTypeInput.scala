// Stand-in for the maker's data library (not served by any registry): a materiel type to create.
package fr.aquasys.daeau.materiel.domain.Input

import play.api.libs.functional.syntax._
import play.api.libs.json.{Format, JsPath, Json, Reads}

case class MaterielTypeInput(label: String)

object MaterielTypeInput {
  implicit val format: Format[MaterielTypeInput] = Json.format[MaterielTypeInput]

  /** (type, field, login) */
  val typeRead: Reads[(MaterielTypeInput, String, String)] =
    ((JsPath \ "type").read[MaterielTypeInput] and (JsPath \ "field").read[String] and (JsPath \ "login").read[String]).tupled
  /** (types, login) */
  val typesRead: Reads[(Seq[MaterielTypeInput], String)] =
    ((JsPath \ "types").read[Seq[MaterielTypeInput]] and (JsPath \ "login").read[String]).tupled
}
