// Stand-in for the maker's data library (not served by any registry).
package fr.aquasys.daeau.materiel.itf.sensor

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.sensor.AnormMaterielSensorDao
import fr.aquasys.daeau.materiel.domain.model.sensor.Sensor
import org.joda.time.DateTime

@ImplementedBy(classOf[AnormMaterielSensorDao])
trait MaterielSensorDao {
  def getAllSensorByEvent(eventId: Int, date: DateTime): Seq[Sensor]
}
