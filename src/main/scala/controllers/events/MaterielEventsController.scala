/*
 * Handles JSON messages for materiel events and event types, and every method returns a JSON
 * string. Methods that need input first validate the message with a Reads. On failure they return
 * the string getJsonError builds from the validation errors; on success they call the matching DAO
 * method. Lookups serialize the DAO result directly, while writes wrap it under a key naming the
 * action: id for creates, update for updates and delete for deletes. Writes take the acting login
 * from the message's login field rather than from the user argument.
 */
package controllers.events

import fr.aquasys.daeau.materiel.domain.model.events._
import fr.aquasys.daeau.materiel.domain.model.events.input.{MaterielEventInput, MaterielEventTypeInput}
import fr.aquasys.daeau.materiel.itf.events.{MaterielEventDao, MaterielEventTypeDao}
import fr.aquasys.rabbitmq.util.LogUtil
import utils.CommonReadUtil._
import javax.inject.Inject
import play.api.libs.functional.syntax._
import play.api.libs.json.{JsPath, JsValue, Json, Reads}
import utils.MaterielUtils.getJsonError

class MaterielEventsController @Inject()(logUtil: LogUtil, materielEventDao: MaterielEventDao,
                                         materielEventTypeDao : MaterielEventTypeDao) {
  /**
   * Expects the payload under data with the login beside it, and fails as a whole if either field
   * is missing or mistyped, so createEvent never reaches the DAO. For example {"data": {...},
   * "login": "admin"} yields the pair (input, "admin").
   */
  val matEventInputAndLoginRead: Reads[(MaterielEventInput, String)] = (
    (JsPath \ "data").read[MaterielEventInput] and
      (JsPath \ "login").read[String]).tupled
  /**
   * Unlike the create read, data is parsed as a full MaterielEvent, and the target id travels as a
   * separate top-level field.
   */
  val idAndMatEventAndLoginRead: Reads[(Int, MaterielEvent, String)] = (
    (JsPath \ "id").read[Int] and
      (JsPath \ "data").read[MaterielEvent] and
      (JsPath \ "login").read[String]).tupled
  /**
   * Reads nothing from the message and serializes the DAO's whole list as one JSON value.
   */
  def getAllEvents(message: JsValue, headers: Map[String, Any], module: String, user: String) : String = {
    Json.toJson(materielEventDao.getAllMaterielsEvents).toString
  }

  def getEventsByMaterielId(message: JsValue, headers: Map[String, Any], module: String, user: String) : String = {
    // The message is validated with the shared idReads, and the resulting id selects the materiel
    // whose events are returned.
    message.validate(idReads).fold(
      error => getJsonError(logUtil, error.toString),
      id => {
        Json.toJson(materielEventDao.getMaterielsEvents(id)).toString()
      }
    )
  }

  def getEventsByExploitationId (message: JsValue, headers: Map[String, Any], module: String, user: String) : String = {
    message.validate(idReads).fold(
      error => getJsonError(logUtil, error.toString),
      exploitationId => {
        Json.toJson(materielEventDao.getMaterielsEventsByExploitation(exploitationId)).toString()
      }
    )
  }

  def createEvent(message: JsValue, headers: Map[String, Any], module:String, user: String) : String = {
    message.validate(matEventInputAndLoginRead).fold(
      error => getJsonError(logUtil, error.toString),
      eventAndUser => {
        // The tuple holds the parsed input and then the login, and the reply has the shape {"id":
        // <DAO result>}.
        Json.obj("id" -> materielEventDao.addMaterielEvent(eventAndUser._1, eventAndUser._2)).toString
      }
    )
  }

  def updateEvent(message: JsValue, headers: Map[String, Any], module: String, user: String) : String = {
    message.validate(idAndMatEventAndLoginRead).fold(
      error => getJsonError(logUtil, error.toString),
      eventAndUser => {
        // Arguments reach the DAO in read order: id, event, login.
        Json.obj("update" -> materielEventDao.updateMaterielEvent(eventAndUser._1, eventAndUser._2, eventAndUser._3)).toString
      }
    )
  }

  def deleteEvent(message: JsValue, headers: Map[String, Any], module: String, user: String) : String = {
    message.validate(idReads).fold(
      error => getJsonError(logUtil, error.toString),
      eventId => {
        Json.obj("delete" -> materielEventDao.deleteMaterielEvent(eventId)).toString
      }
    )
  }

  def deleteEventsByMaterielId(message: JsValue, headers: Map[String, Any], module: String, user: String) : String = {
    message.validate(idReads).fold(
      error => getJsonError(logUtil, error.toString),
      materielId => {
        // Here the id names a materiel, so deleteAllMaterielEvents is called instead of the
        // single-event delete above.
        Json.obj("delete" -> materielEventDao.deleteAllMaterielEvents(materielId)).toString
      }
    )
  }

  val eventTypeInputAndLoginRead: Reads[(MaterielEventTypeInput, String)] = (
    (JsPath \ "data").read[MaterielEventTypeInput] and
      (JsPath \ "login").read[String]).tupled
  /**
   * Uses the same id, data and login layout as the event update read, with data parsed as
   * MaterielEventType.
   */
  val idAndEventTypeAndLoginRead: Reads[(Int, MaterielEventType, String)] = (
    (JsPath \ "id").read[Int] and
      (JsPath \ "data").read[MaterielEventType] and
      (JsPath \ "login").read[String]).tupled
  def getAllEventsTypes(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    Json.toJson(materielEventTypeDao.getAllMaterielsEventsTypes).toString
  }

  def getEventsType(message: JsValue, headers: Map[String, Any], module: String, user: String) : String = {
    message.validate(idReads).fold(
      error => getJsonError(logUtil, error.toString),
      id => {
        // A missing type becomes an error string with status 404 that names the id; for example,
        // id 7 gives "Can't find event type with id 7".
        materielEventTypeDao.getMaterielsEventsType(id) match {
          case Some(eventType) => Json.toJson(eventType).toString()
          case None => getJsonError(logUtil, s"Can't find event type with id $id", 404)
        }
      }
    )
  }

  def createEventsType(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    message.validate(eventTypeInputAndLoginRead).fold(
      error => getJsonError(logUtil, error.toString),
      eventTypeAndUser => {
        // Returns the DAO result for the new type under id, as createEvent does for events.
        Json.obj("id" -> materielEventTypeDao.addMaterielEventType(eventTypeAndUser._1, eventTypeAndUser._2)).toString
      }
    )
  }

  def updateEventsType(message: JsValue, headers: Map[String, Any], module: String, user: String) : String = {
    message.validate(idAndEventTypeAndLoginRead).fold(
      error => getJsonError(logUtil, error.toString),
      eventTypeAndUser => {
        Json.obj("update" -> materielEventTypeDao.updateMaterielEventType(
          eventTypeAndUser._1, eventTypeAndUser._2, eventTypeAndUser._3)).toString
      }
    )
  }

  def deleteEventsType(message: JsValue, headers: Map[String, Any], module:String, user: String) : String = {
    message.validate(idReads).fold(
      error => getJsonError(logUtil, error.toString),
      id => {
        Json.obj("delete" -> materielEventTypeDao.deleteMaterielEventType(id)).toString
      }
    )
  }
}
