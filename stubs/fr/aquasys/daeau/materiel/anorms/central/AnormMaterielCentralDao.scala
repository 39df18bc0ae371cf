// Stand-in for the maker's data library (not served by any registry): mat_centrales read with Anorm.
package fr.aquasys.daeau.materiel.anorms.central

import fr.aquasys.daeau.materiel.anorms.MaterielSql.byEvent
import fr.aquasys.daeau.materiel.domain.model.central.Central
import fr.aquasys.daeau.materiel.itf.central.MaterielCentralDao
import javax.inject.Inject
import org.joda.time.DateTime
import play.api.db.Database

class AnormMaterielCentralDao @Inject()(database: Database) extends MaterielCentralDao {
  override def getAllCentralByEvent(eventId: Int, date: DateTime): Seq[Central] = database.withConnection { implicit c =>
    byEvent("mat_centrales", "idcentrale", eventId, date).as(Central.parser.*)
  }
}
