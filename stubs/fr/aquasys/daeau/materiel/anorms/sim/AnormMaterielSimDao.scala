// Stand-in for the maker's data library (not served by any registry): mat_sim read with Anorm.
package fr.aquasys.daeau.materiel.anorms.sim

import fr.aquasys.daeau.materiel.anorms.MaterielSql.byEvent
import fr.aquasys.daeau.materiel.domain.model.sim.Sim
import fr.aquasys.daeau.materiel.itf.sim.MaterielSimDao
import javax.inject.Inject
import org.joda.time.DateTime
import play.api.db.Database

class AnormMaterielSimDao @Inject()(database: Database) extends MaterielSimDao {
  override def getAllSimByEvent(eventId: Int, date: DateTime): Seq[Sim] = database.withConnection { implicit c =>
    byEvent("mat_sim", "idsim", eventId, date).as(Sim.parser.*)
  }
}
