/*
 * Answers read-only lookups of various-materiel assignments for five kinds of site: hydrometry,
 * piezometer, pluviometer, qualitometer and installation. Each kind has four handlers that share
 * one pattern: list everything, fetch by one id, list by one site id, and fetch by a pair of ids.
 * Each handler receives a JSON message along with headers, module and user, and returns JSON text
 * as a String. Handlers that read input validate the message with variousIdRead or
 * variousAssignmentRead before calling the matching DAO. Bad input and missing rows come back as
 * error strings from MaterielUtils.getJsonError, and nothing is thrown here.
 */
package controllers.variousMateriel

import fr.aquasys.daeau.materiel.domain.model.variousMateriel.VariousSituation._
import fr.aquasys.daeau.materiel.itf.variousMateriel.assignment._
import dao.itf.variousMateriel.assignment.VariousInstallationAssignmentDao
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json.{JsValue, Json}
import utils.MaterielUtils

/**
 * Each site kind is served by its own injected DAO. logUtil is passed to every getJsonError call
 * so that error responses go through it.
 */
class VariousAssignmentController @javax.inject.Inject()(
    logUtil: LogUtil,
    variousHydrometryAssignmentDao: VariousHydrometryAssignmentDao,
    variousPiezometerAssignmentDao: VariousPiezometerAssignmentDao,
    variousPluviometerAssignmentDao: VariousPluviometerAssignmentDao,
    variousQualitometerAssignmentDao: VariousQualitometerAssignmentDao,
    variousInstallationAssignmentDao: VariousInstallationAssignmentDao) {

  /**
   * Never reads the message. Whatever getAll returns is serialized in full, with no filtering or
   * paging.
   */
  def getVariousAssignmentHydrometries(message: JsValue, headers: Map[String, Any], module: String, user: String) : String =
    Json.toJson(variousHydrometryAssignmentDao.getAll).toString()

  /**
   * The message must parse as a single Int through variousIdRead. On failure, fold's left branch
   * turns the validation errors into text and calls getJsonError without a status argument. On
   * success, the Option from get decides the response. For example, a message holding 5 with no
   * matching row yields an error naming id 5 with status 404.
   */
  def getVariousAssignmentHydrometry(message: JsValue, headers: Map[String, Any], module: String, user: String) : String = {
    message.validate[Int](variousIdRead).fold(
      error => MaterielUtils.getJsonError(logUtil, error.toString()),
      id => variousHydrometryAssignmentDao.get(id) match {
        case Some(result) => Json.toJson(result).toString()
        case None => MaterielUtils.getJsonError(logUtil,
          s"Can't find various hydrometry assignment for various with id $id", 404)
      }
    )
  }

  /**
   * Uses the same Int reader as the single lookup, but passes the value as a site id. The list is
   * serialized as is, so an empty result is still a normal response and never a 404.
   */
  def getHydrometryVariousAssignments(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    message.validate[Int](variousIdRead).fold(
      error => MaterielUtils.getJsonError(logUtil, error.toString()),
      siteId => Json.toJson(variousHydrometryAssignmentDao.getHydrometryAssignements(siteId)).toString()
    )
  }

  /**
   * The message must parse as a pair through variousAssignmentRead. The pair (3, 7) becomes
   * getHydrometryAssignement(3, 7). If nothing is found, the 404 text names 3 as the various id
   * and 7 as the station id, so argument order matters.
   */
  def getHydrometryVariousAssignment(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    message.validate[(Int, Int)](variousAssignmentRead).fold(
      error => MaterielUtils.getJsonError(logUtil, error.toString()),
      ids => variousHydrometryAssignmentDao.getHydrometryAssignement(ids._1, ids._2) match {
        case Some(result) => Json.toJson(result).toString()
        case None => MaterielUtils.getJsonError(logUtil,
          s"Can't find various hydrometry assignment for various with id ${ids._1} and station with id ${ids._2}", 404)
      }
    )
  }
  /**
   * Piezometer counterpart of the full listing, with the message ignored.
   */
  def getVariousAssignmentPiezometers(message: JsValue, headers: Map[String, Any], module: String, user: String) : String =
    Json.toJson(variousPiezometerAssignmentDao.getAll).toString()

  /**
   * Same flow as the hydrometry single lookup: a validation failure gives an error without a
   * status, and an absent row gives a 404 that quotes the id.
   */
  def getVariousAssignmentPiezometer(message: JsValue, headers: Map[String, Any], module: String, user: String) : String = {
    message.validate[Int](variousIdRead).fold(
      error => MaterielUtils.getJsonError(logUtil, error.toString()),
      id => variousPiezometerAssignmentDao.get(id) match {
        case Some(result) => Json.toJson(result).toString()
        case None => MaterielUtils.getJsonError(logUtil,
          s"Can't find various piezometer assignment for various with id $id", 404)
      }
    )
  }

  /**
   * The Int from variousIdRead is handed to getPiezometerAssignements unchanged, and an empty list
   * is returned as data.
   */
  def getPiezometerVariousAssignments(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    message.validate[Int](variousIdRead).fold(
      error => MaterielUtils.getJsonError(logUtil, error.toString()),
      siteId => Json.toJson(variousPiezometerAssignmentDao.getPiezometerAssignements(siteId)).toString()
    )
  }

  /**
   * The pair is passed in its parsed order. The first element is reported as the various id and
   * the second as the station id in the 404 text.
   */
  def getPiezometerVariousAssignment(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    message.validate[(Int, Int)](variousAssignmentRead).fold(
      error => MaterielUtils.getJsonError(logUtil, error.toString()),
      ids => variousPiezometerAssignmentDao.getPiezometerAssignement(ids._1, ids._2) match {
        case Some(result) => Json.toJson(result).toString()
        case None => MaterielUtils.getJsonError(logUtil,
          s"Can't find various piezometer assignment for various with id ${ids._1} and station with id ${ids._2}", 404)
      }
    )
  }


  /**
   * Pluviometer full listing, with no input read.
   */
  def getVariousAssignmentPluviometers(message: JsValue, headers: Map[String, Any], module: String, user: String) : String =
    Json.toJson(variousPluviometerAssignmentDao.getAll).toString()

  /**
   * A parse failure and a missing row are the two error paths, and only the missing row carries
   * the 404 status.
   */
  def getVariousAssignmentPluviometer(message: JsValue, headers: Map[String, Any], module: String, user: String) : String = {
    message.validate[Int](variousIdRead).fold(
      error => MaterielUtils.getJsonError(logUtil, error.toString()),
      id => variousPluviometerAssignmentDao.get(id) match {
        case Some(result) => Json.toJson(result).toString()
        case None => MaterielUtils.getJsonError(logUtil,
          s"Can't find various pluviometer assignment for various with id $id", 404)
      }
    )
  }

  /**
   * Lists pluviometer assignments for the parsed Int. There is no not-found branch here.
   */
  def getPluviometerVariousAssignments(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    message.validate[Int](variousIdRead).fold(
      error => MaterielUtils.getJsonError(logUtil, error.toString()),
      siteId => Json.toJson(variousPluviometerAssignmentDao.getPluviometerAssignements(siteId)).toString()
    )
  }

  /**
   * Looks up one pluviometer assignment by the parsed pair, whose first value is the various id
   * and second the station id.
   */
  def getPluviometerVariousAssignment(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    message.validate[(Int, Int)](variousAssignmentRead).fold(
      error => MaterielUtils.getJsonError(logUtil, error.toString()),
      ids => variousPluviometerAssignmentDao.getPluviometerAssignement(ids._1, ids._2) match {
        case Some(result) => Json.toJson(result).toString()
        case None => MaterielUtils.getJsonError(logUtil,
          s"Can't find various pluviometer assignment for various with id ${ids._1} and station with id ${ids._2}", 404)
      }
    )
  }

  /**
   * Qualitometer full listing, with the message ignored.
   */
  def getVariousAssignmentQualitometers(message: JsValue, headers: Map[String, Any], module: String, user: String) : String =
    Json.toJson(variousQualitometerAssignmentDao.getAll).toString()

  /**
   * Same validate-then-lookup flow, with 404 only when get returns None.
   */
  def getVariousAssignmentQualitometer(message: JsValue, headers: Map[String, Any], module: String, user: String) : String = {
    message.validate[Int](variousIdRead).fold(
      error => MaterielUtils.getJsonError(logUtil, error.toString()),
      id => variousQualitometerAssignmentDao.get(id) match {
        case Some(result) => Json.toJson(result).toString()
        case None => MaterielUtils.getJsonError(logUtil,
          s"Can't find various qualitometer assignment for various with id $id", 404)
      }
    )
  }

  /**
   * Written as a single expression without braces, but it behaves the same as the other site
   * listings.
   */
  def getQualitometerVariousAssignments(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    message.validate[Int](variousIdRead).fold(
      error => MaterielUtils.getJsonError(logUtil, error.toString()),
      siteId => Json.toJson(variousQualitometerAssignmentDao.getQualitometerAssignements(siteId)).toString()
    )

  /**
   * Reads the (various id, station id) pair and returns either the serialized assignment or a 404
   * error naming both ids.
   */
  def getQualitometerVariousAssignment(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    message.validate[(Int, Int)](variousAssignmentRead).fold(
      error => MaterielUtils.getJsonError(logUtil, error.toString()),
      ids => variousQualitometerAssignmentDao.getQualitometerAssignement(ids._1, ids._2) match {
        case Some(result) => Json.toJson(result).toString()
        case None => MaterielUtils.getJsonError(logUtil,
          s"Can't find various qualitometer assignment for various with id ${ids._1} and station with id ${ids._2}", 404)
      }
    )
  }

  /**
   * Installation full listing, served by the DAO from the dao.itf package.
   */
  def getVariousAssignmentInstallations(message: JsValue, headers: Map[String, Any], module: String, user: String) : String =
    Json.toJson(variousInstallationAssignmentDao.getAll).toString()

  /**
   * The parsed Int goes to get, and the Option result chooses between the serialized result and a
   * 404 error.
   */
  def getVariousAssignmentInstallation(message: JsValue, headers: Map[String, Any], module: String, user: String) : String = {
    message.validate[Int](variousIdRead).fold(
      error => MaterielUtils.getJsonError(logUtil, error.toString()),
      id => variousInstallationAssignmentDao.get(id) match {
        case Some(result) => Json.toJson(result).toString()
        case None => MaterielUtils.getJsonError(logUtil,
          s"Can't find various installation assignment for various with id $id", 404)
      }
    )
  }

  /**
   * Returns the serialized installation assignments for the parsed Int. An empty result is not
   * treated as an error.
   */
  def getInstallationVariousAssignments(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    message.validate[Int](variousIdRead).fold(
      error => MaterielUtils.getJsonError(logUtil, error.toString()),
      siteId => Json.toJson(variousInstallationAssignmentDao.getInstallationAssignements(siteId)).toString()
    )
  }

  /**
   * The last pair lookup: a validation failure gives an error without a status, and an absent
   * match gives a 404 quoting both ids in parsed order.
   */
  def getInstallationVariousAssignment(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    message.validate[(Int, Int)](variousAssignmentRead).fold(
      error => MaterielUtils.getJsonError(logUtil, error.toString()),
      ids => variousInstallationAssignmentDao.getInstallationAssignement(ids._1, ids._2) match {
        case Some(result) => Json.toJson(result).toString()
        case None => MaterielUtils.getJsonError(logUtil,
          s"Can't find various installation assignment for various with id ${ids._1} and station with id ${ids._2}", 404)
      }
    )
  }
}
