// Stand-in for the maker's data library (not served by any registry): a subscription situation to write.
package fr.aquasys.daeau.materiel.domain.Input

import fr.aquasys.utils.DateTimeFormatUtil._
import org.joda.time.DateTime
import play.api.libs.json.{Format, Json}

case class SubscriptionSituationInput(idSubscription: Int,
                                      situationDate: Option[DateTime] = None,
                                      situationEndDate: Option[DateTime] = None,
                                      statusCode: Option[Int] = None,
                                      siteType: Option[Int] = None,
                                      siteCode: Option[Int] = None,
                                      eventCode: Option[Int] = None,
                                      comment: Option[String] = None,
                                      idSimSituation: Option[Int] = None)

object SubscriptionSituationInput {
  implicit val format: Format[SubscriptionSituationInput] = Json.format[SubscriptionSituationInput]
}
