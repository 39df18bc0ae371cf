/*
 * Carries one equipment row from an import, with the ids of its linked materials and whether each
 * is integrated, and turns it into the materiel domain's Equipment. The companion object gives the
 * conversion and the JSON format, which is found through implicit scope wherever a
 * Format[EquipmentToInsert] is needed. The conversion builds a new value and reads no other state,
 * so it can be called any number of times.
 */
package domain.model.importExcel

import ai.x.play.json.Encoders.encoder
import ai.x.play.json.Jsonx
import fr.aquasys.daeau.materiel.domain.model.equipment.Equipment
import fr.aquasys.utils.DateTimeFormatUtil._
import org.joda.time.DateTime
import play.api.libs.json.Format

/**
 * Only equipmentId is required; every other field is an Option, so a row may leave any of them
 * empty. Because equipmentTypeName defaults to None, Scala code building this class can leave it
 * out.
 */
case class EquipmentToInsert(equipmentId: Int,
                             equipmentType: Option[Int],
                             centralId: Option[Int],
                             centralIntegrated: Option[Boolean],
                             sensorId: Option[Int],
                             sensorIntegrated: Option[Boolean],
                             telecomId: Option[Int],
                             telecomIntegrated: Option[Boolean],
                             powerSupplyId: Option[Int],
                             powerSupplyIntegrated: Option[Boolean],
                             variousMaterielId: Option[Int],
                             variousMaterielIntegrated: Option[Boolean],
                             comment: Option[String],
                             purchaseDate: Option[DateTime],
                             warrantyTime: Option[Int],
                             manufactureDate: Option[DateTime],
                             providerId: Option[Int],
                             serialNumber: Option[String],
                             administrator: Option[Int],
                             updateDate: Option[DateTime],
                             updateLogin: Option[String],
                             simId: Option[Int],
                             simIntegrated: Option[Boolean],
                             networkCode: Option[String],
                             reference: Option[String],
                             supplyDuration: Option[Int],
                             manufacturerId: Option[Long],
                             jobexecutionid: Option[Int],
                             equipmentTypeName: Option[String] = None)

/**
 * Being the companion, this object's implicit format is picked up without an import by any
 * Json.toJson or validate call on this type.
 */
object EquipmentToInsert {
  /**
   * The network code is trimmed and then parsed as an Int. For example, " 42 " becomes Some(42),
   * while "A1" or a blank string becomes None. A missing code also stays None, so a bad code is
   * dropped without any error.
   */
  def toEquipment(typeEquipment: Option[Int], equipmentInput: EquipmentToInsert): Equipment = {
    // The equipment type comes from the typeEquipment argument, not from
    // equipmentInput.equipmentType. The linked material ids, simId and equipmentTypeName are not
    // passed on; only the "integrated" flags are. Arguments are positional, so keep their order in
    // step with Equipment's constructor.
    Equipment(
      equipmentInput.equipmentId,
      typeEquipment,
      equipmentInput.centralIntegrated,
      equipmentInput.sensorIntegrated,
      equipmentInput.telecomIntegrated,
      equipmentInput.powerSupplyIntegrated,
      equipmentInput.variousMaterielIntegrated,
      equipmentInput.comment,
      equipmentInput.purchaseDate,
      equipmentInput.warrantyTime,
      equipmentInput.manufactureDate,
      equipmentInput.providerId,
      equipmentInput.serialNumber,
      equipmentInput.administrator,
      equipmentInput.updateDate,
      equipmentInput.updateLogin,
      equipmentInput.simIntegrated,
      equipmentInput.networkCode.flatMap(_.trim.toIntOption),
      equipmentInput.reference,
      equipmentInput.supplyDuration,
      equipmentInput.manufacturerId,
      equipmentInput.jobexecutionid
    )
  }

  /**
   * The case class has 29 fields, more than the 22 that play-json's Json.format macro handles, so
   * Jsonx builds the format instead.
   */
  implicit val equipFormat: Format[EquipmentToInsert] = Jsonx.formatCaseClass[EquipmentToInsert]
}
