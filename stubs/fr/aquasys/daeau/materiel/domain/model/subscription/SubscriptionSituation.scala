// Stand-in for the maker's data library (not served by any registry): a subscription situation, one row of
// mat_abonnements_situations, which may link a SIM situation (idSimSituation: mat_sim_situations.idsituation).
package fr.aquasys.daeau.materiel.domain.model.subscription

import anorm.{Macro, RowParser}
import fr.aquasys.daeau.materiel.domain.Input.SubscriptionSituationInput
import fr.aquasys.utils.DateTimeFormatUtil._
import org.joda.time.DateTime
import play.api.libs.functional.syntax._
import play.api.libs.json.{Format, JsPath, Json, Reads}

case class SubscriptionSituation(id: Int,
                                 idSubscription: Int,
                                 situationDate: Option[DateTime] = None,
                                 situationEndDate: Option[DateTime] = None,
                                 statusCode: Option[Int] = None,
                                 siteType: Option[Int] = None,
                                 siteCode: Option[Int] = None,
                                 eventCode: Option[Int] = None,
                                 comment: Option[String] = None,
                                 updateDate: Option[DateTime] = None,
                                 updateLogin: Option[String] = None,
                                 idSimSituation: Option[Int] = None)

object SubscriptionSituation {
  implicit val subscriptionSituationFormat: Format[SubscriptionSituation] = Json.format[SubscriptionSituation]

  val parser: RowParser[SubscriptionSituation] = Macro.parser[SubscriptionSituation]("idsituation", "idabonnement",
    "dtesituation", "dtefin", "etat", "typesite", "codesite", "idevenement", "commentaire", "dtemaj", "login",
    "idsituationsim")

  val subscriptionSituationRead: Reads[Int] = (JsPath \ "id").read[Int]

  // The situation's id beside the input's fields, in one object.
  val subscriptionSituationInputRead: Reads[(Int, SubscriptionSituationInput)] =
    ((JsPath \ "id").read[Int] and JsPath.read[SubscriptionSituationInput]).tupled

  def toSubscriptionSituation(id: Int, i: SubscriptionSituationInput): SubscriptionSituation =
    SubscriptionSituation(id, i.idSubscription, i.situationDate, i.situationEndDate, i.statusCode, i.siteType,
      i.siteCode, i.eventCode, i.comment, idSimSituation = i.idSimSituation)
}
