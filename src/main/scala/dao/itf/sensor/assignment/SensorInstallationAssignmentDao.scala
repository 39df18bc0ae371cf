/*
 * Declares four lookups of SensorSituation records: all of them, one by id, all for a site, and
 * one by id within a site. Guice binds AnormSensorInstallationAssignmentDao by default.
 */
package dao.itf.sensor.assignment

import com.google.inject.ImplementedBy
import dao.anorms.sensor.assignment.AnormSensorInstallationAssignmentDao
import fr.aquasys.daeau.materiel.domain.model.sensor.SensorSituation

@ImplementedBy(classOf[AnormSensorInstallationAssignmentDao])
trait SensorInstallationAssignmentDao {
  def getAll : Seq[SensorSituation]
  def get(id: Int) : Option[SensorSituation]
  def getInstallationAssignements(siteId : Int) : Seq[SensorSituation]
  def getInstallationAssignement(id: Int, siteId : Int) : Option[SensorSituation]
}
