/*
 * Turns a request message into the JSON list of materiel for one piezometry campaign: the message
 * is read as an id through equipmentIdRead, the DAO looks up that id, and the result is
 * serialized.
 */
package controllers

import fr.aquasys.daeau.materiel.domain.model.MaterielCampaign._
import fr.aquasys.daeau.materiel.domain.model.equipment.EquipmentSituation._
import fr.aquasys.daeau.materiel.itf.MaterielPiezometryCampaignDao
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import play.api.libs.json.{JsValue, Json}
import utils.MaterielUtils._

class MaterielCampaignController @Inject()(logUtil: LogUtil,
                                           materielPiezometryCampaignDao: MaterielPiezometryCampaignDao) {
  /**
   * Only message affects the result; headers, module and user are accepted but not read here.
   */
  def getCampaignMateriels(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    // Invalid input yields getJsonError's string instead of an exception, so the caller always
    // receives a string.
    message.validate(equipmentIdRead).fold(
      error => getJsonError(logUtil, error.toString),
      id => Json.toJson(materielPiezometryCampaignDao.getPiezometryCampaignMateriels(id)).toString()
    )
}
