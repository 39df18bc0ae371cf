/*
 * Serves read, create, update and delete requests for various-materiel situations, each given as a
 * JSON message and answered with a JSON string. Every method first validates the message with a
 * specific Reads. On failure it returns an error from MaterielUtils.getJsonError, except the
 * all-last-situations query, which logs and builds {"error":400} itself. On success it calls
 * VariousSituationDao and serialises the result. Write methods answer with an update/insert/delete
 * count object. The all-last-situations query also filters by the caller's admin flag and
 * habilitations, using UserDao and UserHabilitationDao.
 */
package controllers.variousMateriel

import javax.inject.Inject

import fr.aquasys.daeau.materiel.domain.Input.VariousSituationInput
import fr.aquasys.daeau.user.itf.{UserDao, UserHabilitationDao}
import fr.aquasys.rabbitmq.util.LogUtil
import utils.{CommonReadUtil, MaterielUtils}
import fr.aquasys.daeau.materiel.domain.model.variousMateriel.VariousSituation
import fr.aquasys.daeau.materiel.itf.variousMateriel.VariousSituationDao
import fr.aquasys.daeau.user.model.UserHabilitation
import play.api.libs.json.Json

import scala.collection.mutable.ListBuffer

class VariousSituationController @Inject()(logUtil: LogUtil,
                                           variousSituationDao: VariousSituationDao,
                                           userHabilitationDao: UserHabilitationDao,
                                           userDao: UserDao) {
  /**
   * Reads one various id with variousRead and returns every situation the DAO holds for it as a
   * JSON array.
   */
  def getVariousSituations(message: play.api.libs.json.JsValue,
                           headers: Map[String, Any],
                           module: String,
                           user: String): String = {
    message.validate[Int](VariousSituation.variousRead).fold(
      error => MaterielUtils.getJsonError(logUtil, error.toString()),
      idVarious => {
        Json.toJson(variousSituationDao.getVariousSituations(idVarious)).toString()
      }
    )
  }
  def getVariousSituation(message: play.api.libs.json.JsValue,
                           headers: Map[String, Any],
                           module: String,
                           user: String): String = {
    message.validate[Int](VariousSituation.variousSituationRead).fold(
      error => MaterielUtils.getJsonError(logUtil, error.toString()),
      idVariousSituation => {
        // A found situation is returned as a single JSON object. A missing one gives a 404 error
        // instead of an empty result.
        variousSituationDao.getVariousSituation(idVariousSituation) match {
          case Some(variousSituation) => Json.toJson(variousSituation).toString()
          case _ => MaterielUtils.getJsonError(logUtil, "Various situation not found", 404)
        }
      }
    )
  }
  def getVariousSituationByEvent(message: play.api.libs.json.JsValue,
                                 headers: Map[String, Any],
                                 module: String,
                                 user: String): String = {
    // eventReads yields three ints, and they are passed to getSituationsByEvent in tuple order, so
    // their positions must match the DAO parameters.
    message.validate[(Int, Int, Int)](CommonReadUtil.eventReads).fold(
      error => MaterielUtils.getJsonError(logUtil, error.toString()),
      idEvent => {
        Json.toJson(variousSituationDao.getSituationsByEvent(idEvent._1, idEvent._2, idEvent._3)).toString()
      }
    )
  }
  def getLastVariousSituation(message: play.api.libs.json.JsValue,
                           headers: Map[String, Any],
                           module: String,
                           user: String): String = {
    // The message gives a (codeSite, typeSite) pair, used to ask for the latest situation of that
    // site.
    message.validate[(Int, Int)](VariousSituation.variousSituationTypeRead).fold(
      errors => MaterielUtils.getJsonError(logUtil, errors.toString()),
      {case (codeSite, typeSite) =>
        Json.toJson(variousSituationDao.getLastVariousSituation(codeSite, typeSite)).toString
      }
    )
  }

  def getLastVariousSituationByVarious(message: play.api.libs.json.JsValue,
                              headers: Map[String, Any],
                              module: String,
                              user: String): String = {
    message.validate[Int](VariousSituation.variousIdRead).fold(
      errors => MaterielUtils.getJsonError(logUtil, errors.toString()),
      param => {
        // Calls the one-argument getLastVariousSituation, keyed by the various id alone rather
        // than by a site.
        Json.toJson(variousSituationDao.getLastVariousSituation(param)).toString
      }
    )
  }

  def getAllVariousLastSituation(message: play.api.libs.json.JsValue,
                                 headers: Map[String, Any],
                                 module: String,
                                 user: String): String = {
    // The login read from the message only decides whether validation passes. The value is
    // discarded, and the user argument is what gets looked up.
    message.validate[String](CommonReadUtil.userReads).fold(
      error => {
        logUtil.error("Error validate entry for get all various situations : " + error.toString())
        Json.obj("error" -> 400).toString()
      },
      _ => {
        val userLogin = user
        userDao.get(userLogin) match {
          // An unknown login is answered with an empty JSON array, not an error.
          case None =>
            logUtil.info("Error on get all various situations after return error on get user with login : " + userLogin)
            Json.toJson(Seq.empty[VariousSituation]).toString
          // Only an isAdmin value holding "1" counts as admin. Such users get every last situation
          // with no habilitation filtering.
          case Some(userInput) if userInput.isAdmin.contains("1") =>
            logUtil.info("Get all various situations for admin user with login : " + userLogin)
            Json.toJson(variousSituationDao.getAllLastSituation).toString()
          case Some(userInput) =>
            val userHabilitations: Seq[UserHabilitation] = userHabilitationDao.getAll(userLogin)
            // site types the user may see entirely, from its "*_ALL" habilitations
            val typessite = new ListBuffer[Int]
            // Each matching habilitation adds one type code. For example, a user with PIEZO_ALL
            // and HYDRO_ALL yields the list [1, 4].
            if(userHabilitations.exists(_.habilitation == "PIEZO_ALL")) typessite += 1
            if(userHabilitations.exists(_.habilitation == "PLUVIO_ALL")) typessite += 2
            if(userHabilitations.exists(_.habilitation == "QUALITO_ALL")) typessite += 3
            if(userHabilitations.exists(_.habilitation == "HYDRO_ALL")) typessite += 4
            if(userHabilitations.exists(_.habilitation == "PRODUCTION_ALL")) typessite += 5
            if(userHabilitations.exists(_.habilitation == "DISTRIBUTION_ALL")) typessite += 6
            if(userHabilitations.exists(_.habilitation == "INSTALLATION_ALL")) typessite += 7

            // The site-type query runs only when at least one "*_ALL" habilitation matched.
            val situations = if (typessite.nonEmpty) {
              variousSituationDao.getAllAuthorizeLastSituationBySiteType(typessite.toSeq)
            } else {
              Seq()
            }
            // Situations are also granted by contributor code and login. A user without a
            // contributor code is queried with -1.0.
            val situationsAuthorized: Seq[VariousSituation] = variousSituationDao.getAllAuthorizeLastSituation(userInput.contributorCode.getOrElse(-1.0), userLogin)
            // Both sources can return the same situation, so distinct removes repeats by value
            // equality before the ids are collected.
            val situationsFound: Seq[VariousSituation] = (situations ++ situationsAuthorized).distinct
            // flatMap keeps only situations that have an idVarious, so those without one add no
            // ids.
            val situationsFoundIds: Seq[Int] = situationsFound.flatMap(_.idVarious)
            // Linked situations are looked up only when at least one id was found, which avoids a
            // query on an empty id list.
            val situationsLinkedFound: Seq[VariousSituation] = if (situationsFoundIds.nonEmpty) {
              variousSituationDao.getVariousSituationLinked(situationsFoundIds)
            } else {
              Seq()
            }
            logUtil.info("Get all various for user with login : " + userLogin + " with contributor code : " + userInput.contributorCode)
            // The second distinct drops linked situations that were already among those found.
            Json.toJson((situationsFound ++ situationsLinkedFound).distinct).toString()
        }
      }
    )
  }
  def createVariousSituation(message: play.api.libs.json.JsValue,
                headers: Map[String, Any],
                module: String,
                user: String): String = {
    message.validate[VariousSituationInput](VariousSituationInput.variousSituationInputFormat).fold(
      errors => MaterielUtils.getJsonError(logUtil, errors.toString()),
      variousSituationInput => {
        // create returns the new id and the insert count, and both are echoed in the response.
        val (id, result) = variousSituationDao.create(variousSituationInput, user)

        Json.obj("update" -> 0, "insert" -> result, "delete" -> 0, "id" -> id).toString()
      }
    )
  }
  def createAllVariousSituation(message: play.api.libs.json.JsValue,
                     headers: Map[String, Any],
                     module: String,
                     user: String): String = {
    message.validate[Seq[VariousSituationInput]](VariousSituationInput.readList).fold(
      errors => MaterielUtils.getJsonError(logUtil, errors.toString()),
      list => {val result = variousSituationDao.createAll(list, user)
        Json.obj("update" -> 0, "insert" -> result, "delete" -> 0).toString()
      }
    )
  }
  def updateVariousSituation(message: play.api.libs.json.JsValue,
                             headers: Map[String,Any],
                             module: String,
                             user: String): String = {
    // A message that fails validation is answered with an explicit 400.
    message.validate[(Int, VariousSituationInput)](VariousSituation.variousSituationInputRead).fold(
      error => MaterielUtils.getJsonError(logUtil, error.toString(), 400),
      {case (idP, variousSituationP) =>
        // The situation must exist before updating. If none is found, the answer is 404 and no
        // update is attempted.
        variousSituationDao.getVariousSituation(idP) match {
          case Some(_) =>
            // Builds the stored situation from the id in the message and the input fields, then
            // passes it to update.
            val variousSituation = VariousSituation.toVariousSituation(idP, variousSituationP)
            val result = variousSituationDao.update(variousSituation, user)
            logUtil.info("Update situation various : " + Json.toJson(variousSituation).toString())
            Json.obj("update" -> result, "insert" -> 0, "delete" -> 0).toString()
          case _ =>
            MaterielUtils.getJsonError(logUtil, "Various situation not found", 404)
        }
      }
    )
  }
  def deleteVariousSituation(message: play.api.libs.json.JsValue,
                             headers: Map[String, Any],
                             module: String,
                             user: String): String = {
    // Unlike update, no lookup is made first, and whatever the DAO's delete returns is reported as
    // the delete count.
    message.validate[Int](VariousSituation.variousSituationRead).fold(
      error => MaterielUtils.getJsonError(logUtil, error.toString),
      idVariousSituation => Json.obj("update" -> 0, "insert" -> 0, "delete"
        -> variousSituationDao.delete(idVariousSituation)).toString()
    )
  }
}
