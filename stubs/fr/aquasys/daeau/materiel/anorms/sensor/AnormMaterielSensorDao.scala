// Stand-in for the maker's data library (not served by any registry): mat_capteurs read with Anorm.
package fr.aquasys.daeau.materiel.anorms.sensor

import fr.aquasys.daeau.materiel.anorms.MaterielSql.byEvent
import fr.aquasys.daeau.materiel.domain.model.sensor.Sensor
import fr.aquasys.daeau.materiel.itf.sensor.MaterielSensorDao
import javax.inject.Inject
import org.joda.time.DateTime
import play.api.db.Database

class AnormMaterielSensorDao @Inject()(database: Database) extends MaterielSensorDao {
  override def getAllSensorByEvent(eventId: Int, date: DateTime): Seq[Sensor] = database.withConnection { implicit c =>
    byEvent("mat_capteurs", "idcapteur", eventId, date).as(Sensor.parser.*)
  }
}
