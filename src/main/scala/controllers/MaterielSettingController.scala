/*
 * Answers message-driven requests about materiel types, situation states and setting rules. Each
 * handler takes a JSON message with headers, module and user, validates the message with a Play
 * JSON Reads, calls the matching DAO and returns a JSON string. Validation failures become an
 * error string from getJsonError. The injected LogUtil is passed to that helper. The handlers keep
 * no mutable state between calls.
 */
package controllers

import javax.inject.Inject

import constants.MaterielTypeConstants
import fr.aquasys.daeau.materiel.domain.Input.MaterielTypeInput
import fr.aquasys.daeau.materiel.domain.model.{MaterielSettingRule, MaterielType}
import fr.aquasys.daeau.materiel.itf.{MaterielSettingRuleDao, MaterielTypeDao}
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.functional.syntax._
import play.api.libs.json.{JsPath, JsValue, Json, Reads}
import utils.MaterielUtils._

class MaterielSettingController @Inject()(implicit logUtil: LogUtil,
                                          materielTypeDao: MaterielTypeDao,
                                          materielSettingRuleDao: MaterielSettingRuleDao) {

  /**
   * Lists only the entries stored under the situation-state category, not every materiel type.
   */
  def getAll(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    Json.toJson(materielTypeDao.get(MaterielTypeConstants.MAT_SITUATIONS_STATE)).toString()
  }

  def get(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    // A malformed message yields the helper's default error, while a valid id with no stored entry
    // yields an explicit 404 error.
    message.validate[Int](MaterielType.materielTypeRead).fold(
      error => getJsonError(logUtil, error.toString),
      id => materielTypeDao.get(MaterielTypeConstants.MAT_SITUATIONS_STATE, id) match {
        case Some(result) => Json.toJson(result).toString
        case None => getJsonError(
          logUtil,
          s"Can't find situation state with id $id",
          404
        )
      }
    )
  }

  /**
   * Same lookup as getAll, but for the MAT_TYPE category.
   */
  def getType(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    Json.toJson(materielTypeDao.get(MaterielTypeConstants.MAT_TYPE)).toString()
  }

  def getAllMatType(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    Json.toJson(materielTypeDao.getAll).toString()
  }

  /**
   * Returns the new id with the insert count reported by the DAO; update and delete are fixed at 0
   * because this call only creates.
   */
  def createMatType(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    message.validate[(MaterielTypeInput, String, String)](MaterielTypeInput.typeRead).fold(
      error => getJsonError(logUtil, error.toString),
      {case (materielType, field, user) =>
        // The DAO returns the new id and the insert count as a pair.
        val (id, res): (Int, Int) = materielTypeDao.create(materielType, field)

        Json.obj(
          "update" -> 0,
          "insert" -> res,
          "delete" -> 0,
          "id"     -> id
        ).toString()
      }
    )
  }

  /**
   * Reports only the DAO's update count.
   */
  def updateMatType(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    message.validate[(MaterielType, String)](MaterielType.materielTypeUserRead).fold(
      error => getJsonError(logUtil, error.toString),
      {case (materielType, user) =>
        val res: Int = materielTypeDao.update(materielType)

        Json.obj(
          "update" -> res,
          "insert" -> 0,
          "delete" -> 0
        ).toString()
      }
    )
  }

  def updateType(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    message.validate(MaterielTypeInput.typesRead).fold(
      error => getJsonError(logUtil, error.toString),
      {
        // The second element read from the message is ignored; createAll receives the user
        // argument of this method and always writes under MAT_TYPE.
        case (types, _) =>
          Json.obj(
            "result" -> materielTypeDao.createAll(types, MaterielTypeConstants.MAT_TYPE, user)
          ).toString()
      }
    )
  }

  def getAllSettingRule(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    Json.toJson(materielSettingRuleDao.getAll()).toString()
  }

  /**
   * Requires both a rules array and a user string, so a message missing either field fails
   * validation.
   */
  val rulesRead: Reads[(Seq[MaterielSettingRule], String)] = (
    (JsPath \ "rules").read[Seq[MaterielSettingRule]] and
      (JsPath \ "user").read[String]
    ).tupled

  def createAllSettingRule(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    // As in updateType, the user read from the message is discarded and the method's user argument
    // goes to the DAO.
    message.validate[(Seq[MaterielSettingRule], String)](rulesRead).fold(
      error => getJsonError(logUtil, error.toString),
      {case (rules, _) =>
        Json.obj(
          "insert" -> materielSettingRuleDao.create(rules, user)
        ).toString()
      }
    )
  }
}
