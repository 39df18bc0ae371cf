// Stand-in for the maker's data library (not served by any registry): mat_telecom read with Anorm.
package fr.aquasys.daeau.materiel.anorms.telecom

import fr.aquasys.daeau.materiel.anorms.MaterielSql.byEvent
import fr.aquasys.daeau.materiel.domain.model.telecom.Telecom
import fr.aquasys.daeau.materiel.itf.telecom.TelecomDao
import javax.inject.Inject
import org.joda.time.DateTime
import play.api.db.Database

class AnormTelecomDao @Inject()(database: Database) extends TelecomDao {
  override def getAllByEvent(eventId: Int, date: DateTime): Seq[Telecom] = database.withConnection { implicit c =>
    byEvent("mat_telecom", "idtelecom", eventId, date).as(Telecom.parser.*)
  }
}
