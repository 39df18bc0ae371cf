// Stand-in for the maker's data library (not served by any registry).
package fr.aquasys.daeau.materiel.itf.sensor

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.sensor.AnormSensorSituationDao
import fr.aquasys.daeau.materiel.domain.model.sensor.SensorSituation

@ImplementedBy(classOf[AnormSensorSituationDao])
trait SensorSituationDao {
  def getAllMaintenanceSensor(): Seq[SensorSituation]
}
