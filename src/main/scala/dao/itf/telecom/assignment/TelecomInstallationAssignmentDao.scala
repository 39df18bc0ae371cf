/*
 * Declares four lookups of TelecomSituation records: all of them, one by id, all for a site, and
 * one by id within a site. Guice binds it to AnormTelecomInstallationAssignmentDao unless
 * overridden.
 */
package dao.itf.telecom.assignment

import com.google.inject.ImplementedBy
import dao.anorms.telecom.assignment.AnormTelecomInstallationAssignmentDao
import fr.aquasys.daeau.materiel.domain.model.telecom.TelecomSituation

@ImplementedBy(classOf[AnormTelecomInstallationAssignmentDao])
trait TelecomInstallationAssignmentDao {
  def getAll : Seq[TelecomSituation]
  def get(id: Int) : Option[TelecomSituation]
  def getInstallationAssignements(siteId : Int) : Seq[TelecomSituation]
  def getInstallationAssignement(id: Int, siteId : Int) : Option[TelecomSituation]
}
