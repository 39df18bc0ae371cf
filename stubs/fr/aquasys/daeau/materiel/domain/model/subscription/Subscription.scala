// Stand-in for the maker's data library (not served by any registry): a subscription, one row of mat_abonnements.
package fr.aquasys.daeau.materiel.domain.model.subscription

import anorm.{Macro, RowParser}
import play.api.libs.json.{Format, JsPath, Json, Reads}

case class Subscription(id: Int, administrator: Option[Int] = None)

object Subscription {
  implicit val subscriptionFormat: Format[Subscription] = Json.format[Subscription]

  val parser: RowParser[Subscription] = Macro.parser[Subscription]("idabonnement", "administrateur")

  val subscriptionRead: Reads[Int] = (JsPath \ "id").read[Int]
}
