// Stand-in for the maker's data library (not served by any registry): a various materiel with the site of its
// current situation (siteType, siteCode; none when it stands nowhere).
package fr.aquasys.daeau.materiel.domain.output

import anorm.{Macro, RowParser}
import play.api.libs.json.{Format, Json}

case class VariousMaterielWithAssociationOutput(id: Int, materielType: Option[Int], reference: Option[String],
                                                administrator: Option[Int], equipmentId: Option[Int],
                                                siteType: Option[Int], siteCode: Option[Int])

object VariousMaterielWithAssociationOutput {
  implicit val format: Format[VariousMaterielWithAssociationOutput] = Json.format[VariousMaterielWithAssociationOutput]
  val parser: RowParser[VariousMaterielWithAssociationOutput] = Macro.parser[VariousMaterielWithAssociationOutput](
    "iddivers", "idtype", "reference", "administrateur", "idequipement", "typesite", "codesite")
}
