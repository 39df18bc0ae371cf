// Stand-in for the maker's data library (not served by any registry): mat_sim_situations read with Anorm.
package fr.aquasys.daeau.materiel.anorms.sim

import fr.aquasys.daeau.materiel.anorms.MaterielSql.maintenance
import fr.aquasys.daeau.materiel.domain.model.sim.SimSituation
import fr.aquasys.daeau.materiel.itf.sim.SimSituationDao
import javax.inject.Inject
import play.api.db.Database

class AnormSimSituationDao @Inject()(database: Database) extends SimSituationDao {
  override def getAllMaintenanceSim(): Seq[SimSituation] = database.withConnection { implicit c =>
    maintenance("sim", "idsim").as(SimSituation.parser.*)
  }
}
