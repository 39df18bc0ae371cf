/*
 * Declares four lookups of VariousSituation records: all of them, one by id, all for a site, and
 * one by id within a site. The default Guice binding, AnormVariousInstallationAssignmentDao,
 * limits every query to typesite 7.
 */
package dao.itf.variousMateriel.assignment

import com.google.inject.ImplementedBy
import dao.anorms.variousMateriel.assignment.AnormVariousInstallationAssignmentDao
import fr.aquasys.daeau.materiel.domain.model.variousMateriel.VariousSituation

@ImplementedBy(classOf[AnormVariousInstallationAssignmentDao])
trait VariousInstallationAssignmentDao {
  def getAll : Seq[VariousSituation]
  def get(id: Int) : Option[VariousSituation]
  def getInstallationAssignements(siteId : Int) : Seq[VariousSituation]
  def getInstallationAssignement(id: Int, siteId : Int) : Option[VariousSituation]
}
