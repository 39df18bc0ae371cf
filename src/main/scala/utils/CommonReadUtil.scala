package utils

import play.api.libs.functional.syntax._
import play.api.libs.json.{JsPath, Reads}

object CommonReadUtil {
  val idReads: Reads[Int] = (JsPath \ "id").read[Int]

  val userReads: Reads[String] = (JsPath \ "login").read[String]

  /**
   * Event id, station type and station id.
   */
  val eventReads: Reads[(Int, Int, Int)] = (
    (JsPath \ "eventId").read[Int] and
      (JsPath \ "stationType").read[Int] and
      (JsPath \ "stationId").read[Int]).tupled

  /**
   * Login, and whether materiel that belongs to an equipment is wanted too.
   */
  val getMateriel: Reads[(String, Option[Boolean])] = (
    (JsPath \ "login").read[String] and
      (JsPath \ "withEquipment").readNullable[Boolean]).tupled
}
