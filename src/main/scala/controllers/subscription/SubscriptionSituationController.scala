/*
 * Answers JSON requests about subscription situations: each handler validates the message with a
 * Reads, and a failed validation becomes a JSON error string instead of a DAO call. Valid input
 * goes to SubscriptionSituationDao, and its answer is serialized back to a JSON string. Write
 * handlers report counts in an update/insert/delete object so callers read every write the same
 * way. Update and delete first fetch the situation by id and answer 404 when it is absent, so the
 * DAO is never asked to write for an unknown id.
 */
package controllers.subscription

import fr.aquasys.rabbitmq.util.LogUtil
import fr.aquasys.daeau.materiel.domain.Input.SubscriptionSituationInput
import fr.aquasys.daeau.materiel.domain.model.subscription.{SubscriptionSituation => SubscriptionSituationM}
import fr.aquasys.daeau.materiel.domain.model.subscription.SubscriptionSituation._
import fr.aquasys.daeau.materiel.domain.model.subscription.Subscription._
import fr.aquasys.daeau.materiel.itf.subscription.SubscriptionSituationDao
import utils.CommonReadUtil
import play.api.libs.json.{JsValue, Json}
import utils.MaterielUtils

import javax.inject.Inject

class SubscriptionSituationController @Inject()(logUtil: LogUtil, subscriptionSituationDao: SubscriptionSituationDao) {
  def getAllSubscriptionLastSituation(message: JsValue, headers: Map[String, Any], module : String, user : String) = {
    message.validate(CommonReadUtil.userReads).fold(
      error => { //Invalid message
        logUtil.error("Error validate entry for get all subscriptions situations : " + error.toString)
        // Unlike the other handlers, the error body is built inline as {"error":400}; the
        // validation detail only goes to the log.
        Json.obj("error" -> 400).toString()
      },
      userLogin => { //Valid message
        logUtil.info("Get all subscription situations for admin user with login : " + userLogin)
        Json.toJson(subscriptionSituationDao.getAllLastSituation()).toString()
      }
    )
  }

  def getSubscriptionSituations(message: JsValue, headers: Map[String, Any], module : String, user : String) = {
    // subscriptionRead comes from the Subscription companion import and yields the id of the
    // subscription whose situations are listed.
    message.validate(subscriptionRead).fold(
      error => { //Invalid message
        MaterielUtils.getJsonError(logUtil, error.toString())
      },
      idSubscription => { //Valid message
        Json.toJson(subscriptionSituationDao.getSubscriptionSituation(idSubscription)).toString()
      }
    )
  }

  def createSubscriptionSituation(message: JsValue, headers: Map[String, Any], module : String, user : String) = {
    message.validate[SubscriptionSituationInput].fold(
      error => { //Invalid message
        MaterielUtils.getJsonError(logUtil, error.toString())
      },
      subscriptionSituationInput => { //Valid message
        // The DAO returns the new id with the insert count; both are echoed so the caller can
        // address the created situation.
        val (id, result) = subscriptionSituationDao.create(subscriptionSituationInput, user)
        Json.obj("update" -> 0, "insert" -> result, "delete" -> 0, "id" -> id).toString()
      }
    )
  }

  def updateSubscriptionSituation(message: JsValue, headers: Map[String, Any], module : String, user : String) = {
    message.validate(subscriptionSituationInputRead).fold(
      error => {
        // The explicit 400 matches the 404 returned below for a missing id.
        MaterielUtils.getJsonError(logUtil, error.toString(), 400)
      },
      subscriptionSituationParam => { // Valid message
        // The read yields a pair: the id to update first, the new field values second.
        val idP = subscriptionSituationParam._1
        subscriptionSituationDao.get(idP) match {
          case Some(_) =>
            val subscriptionSituationP = subscriptionSituationParam._2
            // The model is rebuilt from the checked id plus the input, so the stored row keeps the
            // id that was just found.
            val subscriptionSituation = SubscriptionSituationM.toSubscriptionSituation(idP, subscriptionSituationP)

            val result = subscriptionSituationDao.update(subscriptionSituation, user)
            logUtil.info("Update situation subscription : " + Json.toJson(subscriptionSituation).toString())
            Json.obj("update" -> result, "insert" -> 0, "delete" -> 0).toString()
          case None =>
            MaterielUtils.getJsonError(logUtil, "Subscription situation not found", 404)
        }
      }
    )
  }

  def deleteSubscriptionSituation(message: JsValue, headers: Map[String, Any], module : String, user : String) = {
    message.validate(subscriptionSituationRead).fold(
      error => { //Invalid message
        MaterielUtils.getJsonError(logUtil, error.toString())
      },
      id => { //Valid message
        subscriptionSituationDao.get(id) match {
          case Some(subscriptionSituation) =>
            // The fetched situation is passed with its id so the DAO can also remove the linked
            // SIM situation; result is the reported delete count.
            val result = subscriptionSituationDao.deleteWithLinkedSimSituation(id, subscriptionSituation)
            Json.obj("update" -> 0, "insert" -> 0, "delete" -> result).toString()
          case None =>
            MaterielUtils.getJsonError(logUtil, "Subscription situation not found", 404)
        }
      }
    )
  }

  def getSubscriptionSituationByEvent(message: JsValue, headers: Map[String, Any], module : String, user : String) = {
    message.validate(CommonReadUtil.eventReads).fold(
      error => {
        //Invalid message
        MaterielUtils.getJsonError(logUtil, error.toString())
      },
      {
        // eventReads yields a triple, matched in order as event id, station type, station id.
        case (eventId, stationType, stationId) =>
          Json.toJson(subscriptionSituationDao.getSituationsByEvent(eventId, stationType, stationId)).toString()
      }
    )
  }
}
