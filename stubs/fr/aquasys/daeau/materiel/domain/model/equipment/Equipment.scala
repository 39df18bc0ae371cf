// Stand-in for the maker's data library (not served by any registry): an equipment, one row of mat_equipements.
package fr.aquasys.daeau.materiel.domain.model.equipment

import anorm.{Macro, RowParser}
import fr.aquasys.utils.DateTimeFormatUtil._
import org.joda.time.DateTime
import play.api.libs.json.{Format, Json}

case class Equipment(id: Int,
                     equipmentType: Option[Int] = None,
                     centralIntegrated: Option[Boolean] = None,
                     sensorIntegrated: Option[Boolean] = None,
                     telecomIntegrated: Option[Boolean] = None,
                     powerSupplyIntegrated: Option[Boolean] = None,
                     variousMaterielIntegrated: Option[Boolean] = None,
                     comment: Option[String] = None,
                     purchaseDate: Option[DateTime] = None,
                     warrantyTime: Option[Int] = None,
                     manufactureDate: Option[DateTime] = None,
                     providerId: Option[Int] = None,
                     serialNumber: Option[String] = None,
                     administrator: Option[Int] = None,
                     updateDate: Option[DateTime] = None,
                     updateLogin: Option[String] = None,
                     simIntegrated: Option[Boolean] = None,
                     networkCode: Option[Int] = None,
                     reference: Option[String] = None,
                     supplyDuration: Option[Int] = None,
                     manufacturerId: Option[Long] = None,
                     jobExecutionId: Option[Int] = None)

object Equipment {
  implicit val format: Format[Equipment] = Json.format[Equipment]

  val parser: RowParser[Equipment] = Macro.parser[Equipment]("idequipement", "typeequipement", "centraleintegree",
    "capteurintegre", "telecomintegre", "batterieintegree", "diversintegre", "commentaire", "dateachat", "dureegarantie",
    "datefabrication", "idfournisseur", "numserie", "administrateur", "dtemaj", "login", "simintegree", "codereseau",
    "reference", "dureealimentation", "idfabricant", "jobexecutionid")
}
