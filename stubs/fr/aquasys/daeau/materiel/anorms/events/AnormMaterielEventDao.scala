// Stand-in for the maker's data library (not served by any registry): materiel events in mat_evenements.
package fr.aquasys.daeau.materiel.anorms.events

import anorm._
import anorm.JodaParameterMetaData._
import fr.aquasys.daeau.materiel.domain.model.events.MaterielEvent
import fr.aquasys.daeau.materiel.domain.model.events.MaterielEvent.parser
import fr.aquasys.daeau.materiel.domain.model.events.input.MaterielEventInput
import fr.aquasys.daeau.materiel.itf.events.MaterielEventDao
import javax.inject.Inject
import play.api.db.Database

class AnormMaterielEventDao @Inject()(database: Database) extends MaterielEventDao {
  override def getAllMaterielsEvents: Seq[MaterielEvent] = database.withConnection { implicit c =>
    SQL"select * from mat_evenements order by id".as(parser.*)
  }

  override def getMaterielsEvents(materielId: Int): Seq[MaterielEvent] = database.withConnection { implicit c =>
    SQL"select * from mat_evenements where idmateriel = $materielId order by id".as(parser.*)
  }

  override def getMaterielsEventsByExploitation(exploitationId: Int): Seq[MaterielEvent] = database.withConnection { implicit c =>
    SQL"select * from mat_evenements where idexploitation = $exploitationId order by id".as(parser.*)
  }

  override def addMaterielEvent(e: MaterielEventInput, login: String): Int = database.withConnection { implicit c =>
    SQL"""insert into mat_evenements (idmateriel, idtype, dateevenement, commentaire, idexploitation, dtemaj, login)
          values (${e.materielId}, ${e.eventType}, ${e.eventDate}, ${e.comment}, ${e.exploitationId}, now(), $login)
          returning id""".as(SqlParser.scalar[Int].single)
  }

  override def updateMaterielEvent(id: Int, e: MaterielEvent, login: String): Int = database.withConnection { implicit c =>
    SQL"""update mat_evenements set idmateriel = ${e.materielId}, idtype = ${e.eventType}, dateevenement = ${e.eventDate},
          commentaire = ${e.comment}, idexploitation = ${e.exploitationId}, dtemaj = now(), login = $login
          where id = $id""".executeUpdate()
  }

  override def deleteMaterielEvent(id: Int): Int = database.withConnection { implicit c =>
    SQL"delete from mat_evenements where id = $id".executeUpdate()
  }

  override def deleteAllMaterielEvents(materielId: Int): Int = database.withConnection { implicit c =>
    SQL"delete from mat_evenements where idmateriel = $materielId".executeUpdate()
  }
}
