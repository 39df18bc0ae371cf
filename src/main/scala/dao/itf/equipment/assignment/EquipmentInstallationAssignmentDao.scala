/*
 * Declares lookups of EquipmentSituation records by id and by site, plus reading and creating
 * EquipmentPicture entries. Guice binds it to AnormEquipmentInstallationAssignmentDao by default.
 */
package dao.itf.equipment.assignment

import java.sql.Connection

import com.google.inject.ImplementedBy
import dao.anorms.equipment.assignment.AnormEquipmentInstallationAssignmentDao
import domain.EquipmentPicture
import fr.aquasys.daeau.materiel.domain.model.equipment.EquipmentSituation

@ImplementedBy(classOf[AnormEquipmentInstallationAssignmentDao])
trait EquipmentInstallationAssignmentDao {
  def getAll : Seq[EquipmentSituation]
  def get(id: Int) : Option[EquipmentSituation]
  def getInstallationAssignements(siteId : Int) : Seq[EquipmentSituation]
  def getInstallationAssignement(id: Int, siteId : Int) : Option[EquipmentSituation]
  def getEquipmentPicturesId(id: Int) : Seq[EquipmentPicture]
  def getEquipmentsPictures: Seq[EquipmentPicture]
  def createEquipmentPicture(equipmentPicture: EquipmentPicture): (Int, Int)
  /**
   * Unlike createEquipmentPicture, this runs on the caller's implicit Connection, so the insert
   * can join work the caller already holds open.
   */
  def createEquipmentPictureWC(equipmentPicture: EquipmentPicture)(implicit c: Connection): (Int, Int)
}
