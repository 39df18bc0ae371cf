/*
 * Answers messages that ask for the materiel assigned to stations of one kind, and lists the
 * station keys. Each handler validates a JSON body holding a user and a list of station ids with
 * its own Reads. It then passes the ids and a fixed station-type code to getMaterielsByStations,
 * which queries the DAO and serializes the result. When validation fails, the handler returns the
 * output of MaterielUtils.getJsonError instead. Every handler returns its JSON as a string.
 */
package controllers

import javax.inject.Inject

import fr.aquasys.daeau.materiel.domain.output.MaterielsAssignatedOutput
import fr.aquasys.daeau.materiel.itf.MaterielDao
import play.api.libs.functional.syntax._
import play.api.libs.json._
import fr.aquasys.rabbitmq.util.LogUtil
import anorm._
import domain.model.StationKey
import play.api.db.Database
import utils.MaterielUtils

class MaterielStationController @Inject()(
  logUtil: LogUtil,
  materielDao: MaterielDao,
  database: Database) {

  /**
   * Pairs the required "user" string with the "piezometerIds" integer array; a body missing either
   * field, or holding a non-integer id, fails validation. The other four Reads differ only in the
   * name of the ids field.
   */
  val piezometerIdsReads: Reads[(String, Seq[Int])] = (
    (JsPath \ "user").read[String] and
    (JsPath \ "piezometerIds").read[Seq[Int]]
  ).tupled

  val qualitometerIdsReads: Reads[(String, Seq[Int])] = (
    (JsPath \ "user").read[String] and
    (JsPath \ "qualitometerIds").read[Seq[Int]]
  ).tupled

  val hydrologicalStationIdsReads: Reads[(String, Seq[Int])] = (
    (JsPath \ "user").read[String] and
    (JsPath \ "hydrologicalStationIds").read[Seq[Int]]
  ).tupled

  val pluviometerIdsReads: Reads[(String, Seq[Int])] = (
    (JsPath \ "user").read[String] and
    (JsPath \ "pluviometerIds").read[Seq[Int]]
  ).tupled

  val installationIdsReads: Reads[(String, Seq[Int])] = (
    (JsPath \ "user").read[String] and
    (JsPath \ "installationIds").read[Seq[Int]]
  ).tupled

  def getMaterielsByPiezometers(message : JsValue, headers : Map[String, Any], module: String, user : String) : String = {
    // Piezometers use type code 1, so the body {"user":"u","piezometerIds":[5,8]} becomes
    // getMaterielsByStations(Seq(5, 8), 1).
    message.validate(piezometerIdsReads).fold(
      error => MaterielUtils.getJsonError(logUtil, error.toString),
      {case (validateUser, piezometerIds) => getMaterielsByStations(piezometerIds, 1)}
    )
  }

  def getMaterielsByQualitometers(message : JsValue, headers : Map[String, Any], module: String, user : String) : String = {
    message.validate(qualitometerIdsReads).fold(
      error => MaterielUtils.getJsonError(logUtil, error.toString),
      {case (validateUser, qualitometerIds) => getMaterielsByStations(qualitometerIds, 3)}
    )
  }

  def getMaterielsByHydrologicalStation(message : JsValue, headers : Map[String, Any], module: String, user : String) : String = {
    message.validate(hydrologicalStationIdsReads).fold(
      error => MaterielUtils.getJsonError(logUtil, error.toString),
      {case (validateUser, hydrologicalStationIds) => getMaterielsByStations(hydrologicalStationIds, 4)}
    )
  }

  def getMaterielsByPluviometers(message : JsValue, headers : Map[String, Any], module: String, user : String) : String = {
    message.validate(pluviometerIdsReads).fold(
      error => MaterielUtils.getJsonError(logUtil, error.toString),
      {case (validateUser, pluviometerIds) => getMaterielsByStations(pluviometerIds, 2)}
    )
  }

  /**
   * Installations use type code 7, following the code list above getMaterielsByStations.
   */
  def getMaterielsByInstallations(message : JsValue, headers : Map[String, Any], module: String, user : String) : String = {
    message.validate(installationIdsReads).fold(
      error => MaterielUtils.getJsonError(logUtil, error.toString),
      {case (validateUser, installationIds) => getMaterielsByStations(installationIds, 7)}
    )
  }

  // stationType: 1 piezometer, 2 pluviometer, 3 qualitometer, 4 hydrological station, 7 installation
  def getMaterielsByStations(stationIds: Seq[Int], stationType: Int): String ={
    // An empty id list returns "[]" directly, without calling the DAO.
    stationIds.isEmpty match {
      case true  =>
        Json.toJson(Seq[MaterielsAssignatedOutput]())
      case false =>
        val materiels = materielDao.getAllMaterielByStations(stationIds, stationType)
        Json.toJson(materiels)
    }
  }.toString()

  def getKeys(message : JsValue, headers : Map[String, Any], module: String, user: String): String = {
    Json.toJson(
      database.withConnection { implicit c =>
        // Reads every row of mat_cles with StationKey.parser on a connection that withConnection
        // releases once the block ends.
        SQL"select * from mat_cles".as(StationKey.parser.*)
      }
    ).toString
  }
}
