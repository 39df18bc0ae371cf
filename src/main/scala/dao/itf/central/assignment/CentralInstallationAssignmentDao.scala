/*
 * Declares four lookups of CentralSituation records: all of them, one by id, all for a site, and
 * one by id within a site. Guice binds it to AnormCentralInstallationAssignmentDao unless another
 * binding is given.
 */
package dao.itf.central.assignment

import com.google.inject.ImplementedBy
import dao.anorms.central.assignment.AnormCentralInstallationAssignmentDao
import fr.aquasys.daeau.materiel.domain.model.central.CentralSituation

@ImplementedBy(classOf[AnormCentralInstallationAssignmentDao])
trait CentralInstallationAssignmentDao {
  def getAll : Seq[CentralSituation]
  def get(id: Int) : Option[CentralSituation]
  def getInstallationAssignements(siteId : Int) : Seq[CentralSituation]
  def getInstallationAssignement(id: Int, siteId : Int) : Option[CentralSituation]
}
