/*
 * Declares four lookups of SimSituation records: all of them, one by id, all for a site, and one
 * by id within a site. Guice binds AnormSimInstallationAssignmentDao by default.
 */
package dao.itf.sim.assignment

import com.google.inject.ImplementedBy
import dao.anorms.sim.assignment.AnormSimInstallationAssignmentDao
import fr.aquasys.daeau.materiel.domain.model.sim.SimSituation

@ImplementedBy(classOf[AnormSimInstallationAssignmentDao])
trait SimInstallationAssignmentDao {
  def getAll : Seq[SimSituation]
  def get(id: Int) : Option[SimSituation]
  def getInstallationAssignements(siteId : Int) : Seq[SimSituation]
  def getInstallationAssignement(id: Int, siteId : Int) : Option[SimSituation]
}
