/*
 * Builds JSON strings for monitored equipment from several situation and materiel DAOs.
 * getMaintenanceMateriel needs no input: it queries each equipment kind's situation DAO, maps
 * every row to one shared monitored-materiel output, and serialises the combined list.
 * getMonitoredMateriel reads a login from the message, loads that user, fetches the user's
 * monitored stations over RPC and picks the admin or per-user materiel query. Failures come back
 * as JSON error strings from getJsonError rather than exceptions.
 */
package controllers

import com.google.inject.Inject
import fr.aquasys.daeau.materiel.itf._
import fr.aquasys.daeau.materiel.itf.central.CentralSituationDao
import fr.aquasys.daeau.materiel.itf.powerSupply.PowerSupplySituationDao
import fr.aquasys.daeau.materiel.itf.sensor.SensorSituationDao
import fr.aquasys.daeau.materiel.itf.sim.SimSituationDao
import fr.aquasys.daeau.materiel.itf.telecom.TelecomSituationDao
import fr.aquasys.daeau.materiel.itf.variousMateriel.VariousSituationDao
import fr.aquasys.daeau.materiel.domain.output.MonitoredMaterielOutput._
import fr.aquasys.daeau.materiel.rpc.MonitoredStationDaoRpc
import fr.aquasys.daeau.user.itf.UserDao
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json.JsValue

import play.api.libs.json.Json.toJson
import utils.CommonReadUtil._
import utils.MaterielUtils.getJsonError

class MonitoredMaterielController @Inject()(logUtil: LogUtil, centralSituationDao: CentralSituationDao, sensorSituationDao: SensorSituationDao,
    powerSupplySituationDao: PowerSupplySituationDao, telecomSituationDao: TelecomSituationDao, simSituationDao: SimSituationDao,
    variousSituationDao: VariousSituationDao, monitoredStationDaoRpc: MonitoredStationDaoRpc, materielDao: MaterielDao, userDao: UserDao) {

  def getMaintenanceMateriel(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    val monitoredCentral = centralSituationDao.getAllMaintenanceCentral().map(toMonitoredMaterielOutputFromCentral)
    val monitoredSensor = sensorSituationDao.getAllMaintenanceSensor().map(toMonitoredMaterielOutputFromSensor)
    val monitoredPowerSupply = powerSupplySituationDao.getAllMaintenancePowerSupply().map(toMonitoredMaterielOutputFromPowerSuplly)
    // Power supplies to replace are a separate query mapped with the same converter, so a power
    // supply returned by both queries appears twice in the result.
    val monitoredPowerSupplyToReplace = powerSupplySituationDao.getPowerSupplyToReplace().map(toMonitoredMaterielOutputFromPowerSuplly)
    val monitoredTelecom = telecomSituationDao.getAllMaintenanceTelecom().map(toMonitoredMaterielOutputFromTelecom)
    val monitoredSim = simSituationDao.getAllMaintenanceSim().map(toMonitoredMaterielOutputFromSim)
    val monitoredVarious = variousSituationDao.getAllMaintenanceVarious().map(toMonitoredMaterielOutputFromVarious)

    // Concatenation keeps this fixed order of kinds, and empty queries add nothing, so with no
    // rows at all the response is "[]".
    val result = List(
      monitoredCentral,
      monitoredSensor,
      monitoredPowerSupply,
      monitoredPowerSupplyToReplace,
      monitoredTelecom,
      monitoredSim,
      monitoredVarious
    ).flatten

    toJson(result).toString()
  }

  def getMonitoredMateriel(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    // A message that doesn't match userReads ends here with a 400 error; otherwise the login
    // string drives the rest.
    message.validate[String](userReads).fold(
      error => getJsonError(logUtil, "Error validate entry to get all monitored devices : " + error.toString, 400),
      userLogin => {
        val userInput = userDao.getUser(userLogin)

        // User lookup failure is reported through the error field, not an exception, so it must be
        // checked before the other fields are used.
        if(userInput.error.isDefined)
          getJsonError(logUtil, "Error getting user : " + userInput.error.get)
        else {
          // Stations are fetched before branching because both queries filter by them.
          val monitoredStation = monitoredStationDaoRpc.getMonitoredStation(userLogin)

          // Only an isAdmin of exactly "1" counts as admin; an absent flag or a value such as "0"
          // falls through to the query narrowed by contributor code and login.
          if(userInput.isAdmin.isDefined && userInput.isAdmin.get == "1")
            toJson(materielDao.getAllMonitoredMateriels(monitoredStation)).toString()
          else
            toJson(materielDao.getMonitoredMateriels(monitoredStation,
              userInput.contributorCode, userInput.login)).toString()
        }
      }
    )
  }
}
