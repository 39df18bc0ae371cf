// Stand-in for the maker's data library (not served by any registry): subscriptions in mat_abonnements.
package fr.aquasys.daeau.materiel.anorms.subscription

import fr.aquasys.daeau.materiel.anorms.MaterielSql
import fr.aquasys.daeau.materiel.domain.model.subscription.Subscription
import fr.aquasys.daeau.materiel.itf.subscription.SubscriptionDao
import javax.inject.Inject
import org.joda.time.DateTime
import play.api.db.Database

class AnormSubscriptionDao @Inject()(database: Database) extends SubscriptionDao {
  override def getAllSubscriptionByEvent(eventId: Int, date: DateTime): Seq[Subscription] = database.withConnection { implicit c =>
    MaterielSql.byEvent("mat_abonnements", "idabonnement", eventId, date).as(Subscription.parser.*)
  }
}
