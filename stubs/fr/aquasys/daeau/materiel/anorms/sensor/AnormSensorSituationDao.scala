// Stand-in for the maker's data library (not served by any registry): mat_capteurs_situations read with Anorm.
package fr.aquasys.daeau.materiel.anorms.sensor

import fr.aquasys.daeau.materiel.anorms.MaterielSql.maintenance
import fr.aquasys.daeau.materiel.domain.model.sensor.SensorSituation
import fr.aquasys.daeau.materiel.itf.sensor.SensorSituationDao
import javax.inject.Inject
import play.api.db.Database

class AnormSensorSituationDao @Inject()(database: Database) extends SensorSituationDao {
  override def getAllMaintenanceSensor(): Seq[SensorSituation] = database.withConnection { implicit c =>
    maintenance("sensor", "idcapteur").as(SensorSituation.parser.*)
  }
}
