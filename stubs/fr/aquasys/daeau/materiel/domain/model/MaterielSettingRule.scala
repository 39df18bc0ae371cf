// Stand-in for the maker's data library (not served by any registry): a materiel setting rule, one row of mat_regles_parametrage.
package fr.aquasys.daeau.materiel.domain.model

import anorm.{Macro, RowParser}
import play.api.libs.json.{Format, Json}

case class MaterielSettingRule(id: Option[Int], label: String, value: Option[String], login: Option[String])

object MaterielSettingRule {
  implicit val format: Format[MaterielSettingRule] = Json.format[MaterielSettingRule]
  val parser: RowParser[MaterielSettingRule] = Macro.parser[MaterielSettingRule]("id", "libelle", "valeur", "login")
}
