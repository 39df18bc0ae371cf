// Stand-in for the maker's data library (not served by any registry): subscription situations in
// mat_abonnements_situations.
package fr.aquasys.daeau.materiel.anorms.subscription

import anorm._
import anorm.JodaParameterMetaData._
import fr.aquasys.daeau.materiel.domain.Input.SubscriptionSituationInput
import fr.aquasys.daeau.materiel.domain.model.subscription.SubscriptionSituation
import fr.aquasys.daeau.materiel.domain.model.subscription.SubscriptionSituation.parser
import fr.aquasys.daeau.materiel.itf.subscription.SubscriptionSituationDao
import javax.inject.Inject
import play.api.db.Database

class AnormSubscriptionSituationDao @Inject()(database: Database) extends SubscriptionSituationDao {
  // The situation with the latest date of each subscription.
  override def getAllLastSituation(): Seq[SubscriptionSituation] = database.withConnection { implicit c =>
    SQL"""select distinct on (idabonnement) * from mat_abonnements_situations
          order by idabonnement, dtesituation desc nulls last, idsituation desc""".as(parser.*)
  }

  override def getSubscriptionSituation(subscriptionId: Int): Seq[SubscriptionSituation] = database.withConnection { implicit c =>
    SQL"select * from mat_abonnements_situations where idabonnement = $subscriptionId order by dtesituation, idsituation"
      .as(parser.*)
  }

  override def create(s: SubscriptionSituationInput, user: String): (Int, Int) = database.withConnection { implicit c =>
    val id = SQL"""insert into mat_abonnements_situations (idabonnement, dtesituation, dtefin, etat, typesite, codesite,
          idevenement, commentaire, dtemaj, login, idsituationsim) values (${s.idSubscription}, ${s.situationDate},
          ${s.situationEndDate}, ${s.statusCode}, ${s.siteType}, ${s.siteCode}, ${s.eventCode}, ${s.comment}, now(), $user,
          ${s.idSimSituation}) returning idsituation""".as(SqlParser.scalar[Int].single)
    (id, 1)
  }

  override def get(id: Int): Option[SubscriptionSituation] = database.withConnection { implicit c =>
    SQL"select * from mat_abonnements_situations where idsituation = $id".as(parser.singleOpt)
  }

  override def update(s: SubscriptionSituation, user: String): Int = database.withConnection { implicit c =>
    SQL"""update mat_abonnements_situations set idabonnement = ${s.idSubscription}, dtesituation = ${s.situationDate},
          dtefin = ${s.situationEndDate}, etat = ${s.statusCode}, typesite = ${s.siteType}, codesite = ${s.siteCode},
          idevenement = ${s.eventCode}, commentaire = ${s.comment}, dtemaj = now(), login = $user,
          idsituationsim = ${s.idSimSituation} where idsituation = ${s.id}""".executeUpdate()
  }

  // Deletes the situation and the SIM situation it links, in one transaction; returns the situations deleted.
  override def deleteWithLinkedSimSituation(id: Int, s: SubscriptionSituation): Int = database.withTransaction { implicit c =>
    s.idSimSituation.foreach(simId => SQL"delete from mat_sim_situations where idsituation = $simId".executeUpdate())
    SQL"delete from mat_abonnements_situations where idsituation = $id".executeUpdate()
  }

  override def getSituationsByEvent(eventId: Int, stationType: Int, stationId: Int): Seq[SubscriptionSituation] =
    database.withConnection { implicit c =>
      SQL"""select * from mat_abonnements_situations where idevenement = $eventId and typesite = $stationType
            and codesite = $stationId order by dtesituation, idsituation""".as(parser.*)
    }
}
