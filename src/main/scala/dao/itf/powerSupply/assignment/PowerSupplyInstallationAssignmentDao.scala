/*
 * Declares four lookups of PowerSupplySituation records: all of them, one by id, all for a site,
 * and one by id within a site. Guice binds it to AnormPowerSupplyInstallationAssignmentDao unless
 * overridden.
 */
package dao.itf.powerSupply.assignment

import com.google.inject.ImplementedBy
import dao.anorms.powerSupply.assignment.AnormPowerSupplyInstallationAssignmentDao
import fr.aquasys.daeau.materiel.domain.model.powerSupply.PowerSupplySituation

@ImplementedBy(classOf[AnormPowerSupplyInstallationAssignmentDao])
trait PowerSupplyInstallationAssignmentDao {
  def getAll : Seq[PowerSupplySituation]
  def get(id: Int) : Option[PowerSupplySituation]
  def getInstallationAssignements(siteId : Int) : Seq[PowerSupplySituation]
  def getInstallationAssignement(id: Int, siteId : Int) : Option[PowerSupplySituation]
}
