// Stand-in for the maker's data library (not served by any registry): mat_batteries read with Anorm.
package fr.aquasys.daeau.materiel.anorms.powerSupply

import fr.aquasys.daeau.materiel.anorms.MaterielSql.byEvent
import fr.aquasys.daeau.materiel.domain.model.powerSupply.PowerSupply
import fr.aquasys.daeau.materiel.itf.powerSupply.MaterielPowerSupplyDao
import javax.inject.Inject
import org.joda.time.DateTime
import play.api.db.Database

class AnormMaterielPowerSupplyDao @Inject()(database: Database) extends MaterielPowerSupplyDao {
  override def getAllPowerSuppliesByEvent(eventId: Int, date: DateTime): Seq[PowerSupply] = database.withConnection { implicit c =>
    byEvent("mat_batteries", "idbatterie", eventId, date).as(PowerSupply.parser.*)
  }
}
