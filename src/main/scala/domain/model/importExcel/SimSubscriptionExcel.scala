/*
 * Holds one SIM subscription row from an Excel import, with every field optional, and gives a JSON
 * format for the whole row and a reader for its integer "id" alone.
 */
package domain.model.importExcel

import ai.x.play.json.Encoders.encoder
import ai.x.play.json.Jsonx
import fr.aquasys.utils.DateTimeFormatUtil._
import org.joda.time.DateTime
import play.api.libs.json.{Format, JsPath, Reads}

case class SimSubscriptionExcel(
  id: Option[Int],
  serialNumber: Option[String],
  comment: Option[String],
  simType: Option[Int],
  enableDate: Option[DateTime],
  disableDate: Option[DateTime],
  explanationDisable: Option[String],
  callNumber: Option[String],
  providerId: Option[Int],
  updateDate: Option[DateTime],
  updateLogin: Option[String],
  loginReferent: Option[String],
  administrator: Option[Int],
  purchaseDate: Option[DateTime],
  networkCode: Option[String],
  jobexecutionid: Option[Int],
  noLigne: Option[String]
)

object SimSubscriptionExcel {
  /**
   * Implicit, so any Play JSON call that needs this row type picks it up without naming it.
   */
  implicit val simAbonnementFormat: Format[SimSubscriptionExcel] = Jsonx.formatCaseClass[SimSubscriptionExcel]
  /**
   * Not implicit, so callers must pass it explicitly; it fails when "id" is absent or not an
   * integer.
   */
  val simAbonnementRead: Reads[Int] = (JsPath \ "id").read[Int]
}
