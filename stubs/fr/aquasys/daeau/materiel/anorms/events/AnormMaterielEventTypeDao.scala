// Stand-in for the maker's data library (not served by any registry): materiel event types in mat_evenements_types.
package fr.aquasys.daeau.materiel.anorms.events

import anorm._
import fr.aquasys.daeau.materiel.domain.model.events.MaterielEventType
import fr.aquasys.daeau.materiel.domain.model.events.MaterielEventType.parser
import fr.aquasys.daeau.materiel.domain.model.events.input.MaterielEventTypeInput
import fr.aquasys.daeau.materiel.itf.events.MaterielEventTypeDao
import javax.inject.Inject
import play.api.db.Database

class AnormMaterielEventTypeDao @Inject()(database: Database) extends MaterielEventTypeDao {
  override def getAllMaterielsEventsTypes: Seq[MaterielEventType] = database.withConnection { implicit c =>
    SQL"select * from mat_evenements_types order by id".as(parser.*)
  }

  override def getMaterielsEventsType(id: Int): Option[MaterielEventType] = database.withConnection { implicit c =>
    SQL"select * from mat_evenements_types where id = $id".as(parser.singleOpt)
  }

  override def addMaterielEventType(t: MaterielEventTypeInput, login: String): Int = database.withConnection { implicit c =>
    SQL"insert into mat_evenements_types (libelle, dtemaj, login) values (${t.label}, now(), $login) returning id"
      .as(SqlParser.scalar[Int].single)
  }

  override def updateMaterielEventType(id: Int, t: MaterielEventType, login: String): Int = database.withConnection { implicit c =>
    SQL"update mat_evenements_types set libelle = ${t.label}, dtemaj = now(), login = $login where id = $id".executeUpdate()
  }

  override def deleteMaterielEventType(id: Int): Int = database.withConnection { implicit c =>
    SQL"delete from mat_evenements_types where id = $id".executeUpdate()
  }
}
