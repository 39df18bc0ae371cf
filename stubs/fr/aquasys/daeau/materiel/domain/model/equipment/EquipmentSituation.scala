// Stand-in for the maker's data library (not served by any registry): a equipment situation, one row of
// mat_equipements_situations: where and in which state the materiel stood from situationDate to situationEndDate.
package fr.aquasys.daeau.materiel.domain.model.equipment

import anorm.{Macro, RowParser}
import fr.aquasys.utils.DateTimeFormatUtil._
import org.joda.time.DateTime
import play.api.libs.json.{Format, Json}

case class EquipmentSituation(id: Int,
                              idEquipment: Int,
                              situationDate: Option[DateTime] = None,
                              situationEndDate: Option[DateTime] = None,
                              statusCode: Option[Int] = None,
                              siteType: Option[Int] = None,
                              siteCode: Option[Int] = None,
                              eventCode: Option[Int] = None,
                              comment: Option[String] = None,
                              updateDate: Option[DateTime] = None,
                              updateLogin: Option[String] = None)

object EquipmentSituation {
  implicit val format: Format[EquipmentSituation] = Json.format[EquipmentSituation]

  val parser: RowParser[EquipmentSituation] = Macro.parser[EquipmentSituation]("idsituation", "idequipement", "dtesituation", "dtefin",
    "etat", "typesite", "codesite", "idevenement", "commentaire", "dtemaj", "login")
}
