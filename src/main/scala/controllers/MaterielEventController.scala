/*
 * Answers a query for the materiel tied to a piezometer event. The JSON message is read into an id
 * and a timestamp, the timestamp becomes a date, and each of eight materiel DAOs is asked for its
 * items matching that id and date. The results are combined and returned as a JSON string, and an
 * unreadable message yields a JSON error string instead.
 */
package controllers

import fr.aquasys.daeau.materiel.domain.output.MaterielsOutput._
import fr.aquasys.daeau.materiel.itf.central.MaterielCentralDao
import fr.aquasys.daeau.materiel.itf.equipment.MaterielEquipmentDao
import fr.aquasys.daeau.materiel.itf.powerSupply.MaterielPowerSupplyDao
import fr.aquasys.daeau.materiel.itf.sensor.MaterielSensorDao
import fr.aquasys.daeau.materiel.itf.sim.MaterielSimDao
import fr.aquasys.daeau.materiel.itf.subscription.SubscriptionDao
import fr.aquasys.daeau.materiel.itf.telecom.TelecomDao
import fr.aquasys.daeau.materiel.itf.variousMateriel.MaterielVariousMaterielDao
import fr.aquasys.daeau.materiel.domain.output.MaterielsOutput
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import org.joda.time.DateTime
import play.api.libs.json.{JsValue, Json}
import utils.MaterielUtils._

class MaterielEventController @Inject()(logUtil: LogUtil, centralDao: MaterielCentralDao, sensorDao: MaterielSensorDao, powerSupplyDao: MaterielPowerSupplyDao, simDao: MaterielSimDao, telecomDao: TelecomDao,
                                        variousMaterielDao: MaterielVariousMaterielDao, equipmentDao: MaterielEquipmentDao, subscriptionDao: SubscriptionDao) {

  def getMaterielByPiezometerEvent(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    // Both branches return a string, so callers get a JSON body either way and must inspect it to
    // tell an error from a result.
    message.validate(eventMaterielReads).fold(
      error => getJsonError(logUtil, error.toString),
      {
        case(id, timestamp) =>
          // The date is built once and shared by all eight queries, so they all look at the same
          // instant.
          val date = new DateTime(timestamp)
          // The lists are passed by position, so this order (central, sensor, power supply,
          // telecom, SIM, equipment, various, subscription) decides which MaterielsOutput field
          // each one fills.
          val materiels = MaterielsOutput(centralDao.getAllCentralByEvent(id, date), sensorDao.getAllSensorByEvent(id, date),
            powerSupplyDao.getAllPowerSuppliesByEvent(id, date), telecomDao.getAllByEvent(id, date),
            simDao.getAllSimByEvent(id, date), equipmentDao.getAllByEvent(id, date),
            variousMaterielDao.getAllVariousMaterielByEvent(id, date), subscriptionDao.getAllSubscriptionByEvent(id, date))

            Json.toJson(materiels).toString()
      })
}
