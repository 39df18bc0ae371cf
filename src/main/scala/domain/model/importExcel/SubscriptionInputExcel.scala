package domain.model.importExcel

import ai.x.play.json.Encoders.encoder
import ai.x.play.json.Jsonx
import fr.aquasys.utils.DateTimeFormatUtil._
import org.joda.time.DateTime
import play.api.libs.functional.syntax._
import play.api.libs.json.{Format, JsPath}

/**
 * Every field is an Option, so a row with any field missing or null can still be built.
 */
case class SubscriptionInputExcel(idSubscription: Option[Int],
                                  managerCode: Option[Int],
                                  networkCode: Option[String],
                                  numLine: Option[String],
                                  numPath: Option[String],
                                  operatorCode: Option[Int],
                                  subscriptionType: Option[Int],
                                  openingDate: Option[DateTime],
                                  closingDate: Option[DateTime],
                                  comment: Option[String],
                                  jobExecutionId: Option[Int],
                                  updateDate: Option[DateTime],
                                  updateLogin: Option[String],
                                  volumetransmission: Option[Int] = None)

object SubscriptionInputExcel {
  /**
   * Derived field by field by Jsonx.
   */
  implicit val subscriptionFormat: Format[SubscriptionInputExcel] = Jsonx.formatCaseClass[SubscriptionInputExcel]
  /**
   * Reads a body like {"user": "...", "subscription": {...}} into a (String,
   * SubscriptionInputExcel) tuple. Fails if either key is missing or has the wrong shape.
   */
  val subscriptionInputRead = ((JsPath \ "user").read[String] and (JsPath \ "subscription").read[SubscriptionInputExcel]).tupled
}
