// Stand-in for the maker's data library (not served by any registry): subscription situations.
package fr.aquasys.daeau.materiel.itf.subscription

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.subscription.AnormSubscriptionSituationDao
import fr.aquasys.daeau.materiel.domain.Input.SubscriptionSituationInput
import fr.aquasys.daeau.materiel.domain.model.subscription.SubscriptionSituation

@ImplementedBy(classOf[AnormSubscriptionSituationDao])
trait SubscriptionSituationDao {
  def getAllLastSituation(): Seq[SubscriptionSituation]
  def getSubscriptionSituation(subscriptionId: Int): Seq[SubscriptionSituation]
  def create(situation: SubscriptionSituationInput, user: String): (Int, Int)
  def get(id: Int): Option[SubscriptionSituation]
  def update(situation: SubscriptionSituation, user: String): Int
  def deleteWithLinkedSimSituation(id: Int, situation: SubscriptionSituation): Int
  def getSituationsByEvent(eventId: Int, stationType: Int, stationId: Int): Seq[SubscriptionSituation]
}
