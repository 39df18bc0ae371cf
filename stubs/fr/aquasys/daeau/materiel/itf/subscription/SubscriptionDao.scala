// Stand-in for the maker's data library (not served by any registry): subscriptions.
package fr.aquasys.daeau.materiel.itf.subscription

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.subscription.AnormSubscriptionDao
import fr.aquasys.daeau.materiel.domain.model.subscription.Subscription
import org.joda.time.DateTime

@ImplementedBy(classOf[AnormSubscriptionDao])
trait SubscriptionDao {
  def getAllSubscriptionByEvent(eventId: Int, date: DateTime): Seq[Subscription]
}
