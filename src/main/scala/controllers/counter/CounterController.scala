/*
 * Answers a request with every counter the DAO returns, serialized as a JSON string, without
 * reading the incoming message.
 */
package controllers.counter

import javax.inject.Inject

import fr.aquasys.daeau.materiel.itf.counter.CounterDao
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json.{JsValue, Json}

class CounterController @Inject()(logUtil: LogUtil, counterDao: CounterDao) {

  def getAll(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    Json.toJson(counterDao.getAll).toString()
}
