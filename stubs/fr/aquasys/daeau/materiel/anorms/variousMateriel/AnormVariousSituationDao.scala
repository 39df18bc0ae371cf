// Stand-in for the maker's data library (not served by any registry): various materiel situations in
// mat_divers_situations (column id = the various materiel's id).
package fr.aquasys.daeau.materiel.anorms.variousMateriel

import anorm._
import anorm.JodaParameterMetaData._
import fr.aquasys.daeau.materiel.domain.Input.VariousSituationInput
import fr.aquasys.daeau.materiel.domain.model.SituationState
import fr.aquasys.daeau.materiel.domain.model.variousMateriel.VariousSituation
import fr.aquasys.daeau.materiel.itf.variousMateriel.VariousSituationDao
import java.sql.Connection
import javax.inject.Inject
import org.joda.time.DateTime
import play.api.db.Database

class AnormVariousSituationDao @Inject()(database: Database) extends VariousSituationDao {
  private val p = VariousSituation.parser

  override def getVariousSituations(idVarious: Int): Seq[VariousSituation] = database.withConnection { implicit c =>
    SQL"select * from mat_divers_situations where id = $idVarious order by dtesituation".as(p.*)
  }

  override def getVariousSituation(id: Int): Option[VariousSituation] = database.withConnection { implicit c =>
    SQL"select * from mat_divers_situations where idsituation = $id".as(p.singleOpt)
  }

  override def getSituationsByEvent(eventId: Int, stationType: Int, stationId: Int): Seq[VariousSituation] =
    database.withConnection { implicit c =>
      SQL"""select * from mat_divers_situations where idevenement = $eventId and typesite = $stationType
        and codesite = $stationId order by idsituation""".as(p.*)
    }

  override def getLastVariousSituation(siteCode: Int, siteType: Int): Seq[VariousSituation] = database.withConnection { implicit c =>
    SQL"""select * from mat_divers_situations where codesite = $siteCode and typesite = $siteType and dtefin is null
      order by idsituation""".as(p.*)
  }

  override def getLastVariousSituation(idVarious: Int): Option[VariousSituation] = database.withConnection { implicit c =>
    SQL"""select * from mat_divers_situations where id = $idVarious and dtefin is null
      order by dtesituation desc limit 1""".as(p.singleOpt)
  }

  override def getAllLastSituation: Seq[VariousSituation] = database.withConnection { implicit c =>
    SQL"select * from mat_divers_situations where dtefin is null order by idsituation".as(p.*)
  }

  override def getAllAuthorizeLastSituationBySiteType(types: Seq[Int]): Seq[VariousSituation] = database.withConnection { implicit c =>
    SQL"select * from mat_divers_situations where dtefin is null and typesite in ($types) order by idsituation".as(p.*)
  }

  override def getAllAuthorizeLastSituation(contributorCode: Double, login: String): Seq[VariousSituation] =
    database.withConnection { implicit c =>
      SQL"""select s.* from mat_divers_situations s join mat_divers m on m.iddivers = s.id where s.dtefin is null
        and m.administrateur = $contributorCode order by s.idsituation""".as(p.*)
    }

  override def getVariousSituationLinked(idsVarious: Seq[Int]): Seq[VariousSituation] = database.withConnection { implicit c =>
    SQL"""select s.* from mat_divers_situations s join mat_divers m on m.iddivers = s.id where s.dtefin is null
      and m.idequipement in (select idequipement from mat_divers where iddivers in ($idsVarious)) order by s.idsituation""".as(p.*)
  }

  override def getExploitationLastSituation(exploitationId: Int): Seq[VariousSituation] = database.withConnection { implicit c =>
    SQL"""select s.* from mat_divers_situations s join mat_divers_exploitations e on e.iddivers = s.id
      where e.idexploitation = $exploitationId and s.dtefin is null order by s.idsituation""".as(p.*)
  }

  override def getAllMaintenanceVarious(): Seq[VariousSituation] = database.withConnection { implicit c =>
    SQL"""select * from mat_divers_situations where dtefin is null and etat = ${SituationState.MAINTENANCE}
      order by idsituation""".as(p.*)
  }

  private def insert(i: VariousSituationInput, user: String)(implicit c: Connection): Int =
    SQL"""insert into mat_divers_situations (id, dtesituation, dtefin, etat, typesite, codesite, idevenement, commentaire,
      dtemaj, login) values (${i.idVarious}, ${i.situationDate}, ${i.situationEndDate}, ${i.statusCode}, ${i.siteType},
      ${i.siteCode}, ${i.eventCode}, ${i.comment}, ${DateTime.now}, $user) returning idsituation""".as(SqlParser.scalar[Int].single)

  override def create(input: VariousSituationInput, user: String): (Int, Int) = database.withConnection { implicit c =>
    (insert(input, user), 1)
  }

  override def createAll(inputs: Seq[VariousSituationInput], user: String): Int = database.withTransaction { implicit c =>
    inputs.map(insert(_, user)).size
  }

  override def update(s: VariousSituation, user: String): Int = database.withConnection { implicit c =>
    SQL"""update mat_divers_situations set id = ${s.idVarious}, dtesituation = ${s.situationDate}, dtefin = ${s.situationEndDate},
      etat = ${s.statusCode}, typesite = ${s.siteType}, codesite = ${s.siteCode}, idevenement = ${s.eventCode},
      commentaire = ${s.comment}, dtemaj = ${DateTime.now}, login = $user where idsituation = ${s.id}""".executeUpdate()
  }

  override def delete(id: Int): Int = database.withConnection { implicit c =>
    SQL"delete from mat_divers_situations where idsituation = $id".executeUpdate()
  }
}
