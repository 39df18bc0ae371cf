// Stand-in for the maker's data library (not served by any registry): a materiel of a piezometry campaign, one row of mat_campagnes_materiels.
package fr.aquasys.daeau.materiel.domain.model

import anorm.{Macro, RowParser}
import play.api.libs.json.{Format, JsPath, Json, Reads}

case class MaterielCampaign(idCampaign: Int, materielType: String, idMateriel: Int)

object MaterielCampaign {
  implicit val format: Format[MaterielCampaign] = Json.format[MaterielCampaign]
  val parser: RowParser[MaterielCampaign] = Macro.parser[MaterielCampaign]("idcampagne", "typemateriel", "idmateriel")
  /** The campaign id. */
  val equipmentIdRead: Reads[Int] = (JsPath \ "id").read[Int]
}
