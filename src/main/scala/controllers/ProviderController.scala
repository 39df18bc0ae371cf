/*
 * Returns providers as JSON strings: getAll serialises every provider from the DAO, and get reads
 * an integer id via providerRead and returns that provider or a 404 error.
 */
package controllers

import fr.aquasys.daeau.materiel.domain.model.Provider._
import fr.aquasys.daeau.materiel.itf.ProviderDao
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json.JsValue
import utils.MaterielUtils._
import javax.inject.Inject

import play.api.libs.json.Json._

class ProviderController @Inject()(logUtil: LogUtil, providerDao: ProviderDao) {
  def getAll(message : JsValue, headers : Map[String, Any], module : String, user : String): String = {
    toJson(providerDao.getAll()).toString()
  }

  def get(message : JsValue, headers : Map[String, Any], module : String, user : String): String = {
    // Invalid input is passed to getJsonError without an explicit status code, unlike the 404 used
    // when no provider has that id.
    message.validate[Int](providerRead).fold(
      error => getJsonError(logUtil, error.toString),
      id => {
        providerDao.get(id) match {
          case Some(provider) => toJson(provider).toString()
          case None => getJsonError(logUtil, "Can't find provider", 404)
        }
      }
    )
  }

}
