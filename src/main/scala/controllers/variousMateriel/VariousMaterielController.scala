/*
 * Answers JSON requests about various materiel, their types and exploitation equipment, and
 * returns each answer as a JSON string. Most handlers check the message with a Reads first. A
 * failed check becomes an error object: either {"error":400} or a MaterielUtils.getJsonError
 * result. A valid message goes to one DAO call, and the result is serialised. Write handlers
 * answer with the shape {"update","insert","delete"}, plus "id" on creation. Listing and single
 * reads also ask the user, habilitation and authorization DAOs so that a user sees only what they
 * may.
 */
package controllers.variousMateriel

import javax.inject.Inject
import fr.aquasys.daeau.materiel.domain.Input.VariousMaterielInput
import fr.aquasys.daeau.materiel.domain.model.variousMateriel._
import fr.aquasys.daeau.materiel.domain.output.VariousMaterielWithAssociationOutput
import fr.aquasys.daeau.materiel.domain.model.MaterielType
import fr.aquasys.daeau.materiel.itf.variousMateriel.{MaterielVariousMaterielDao, VariousMaterielTypeDao, VariousSituationDao}
import fr.aquasys.daeau.materiel.itf.AuthorizationMaterielDao
import fr.aquasys.daeau.user.itf.{UserDao, UserHabilitationDao}
import fr.aquasys.rabbitmq.util.LogUtil
import fr.aquasys.utils.{MaterielUtils => VariousMaterielUtils}
import org.joda.time.DateTime
import play.api.libs.json.Json
import utils.{CommonReadUtil, MaterielUtils}

import scala.collection.mutable.ListBuffer

/**
 * Holds only the injected DAOs and logger and keeps no mutable state, so the handlers do not
 * depend on one another or on the order of calls.
 */
class VariousMaterielController @Inject() (
   logUtil: LogUtil,
   materielVariousMaterielDao: MaterielVariousMaterielDao,
   variousMaterielTypeDao: VariousMaterielTypeDao,
   userDao: UserDao,
   userHabilitationDao: UserHabilitationDao,
   authorizationMaterielDao: AuthorizationMaterielDao,
   variousSituationDao: VariousSituationDao
 ) {

  /**
   * Lists the various materiel a user may see. It reads (login, withEquipment) from the message.
   * An unknown login gets an empty array rather than an error. An admin gets everything. Any other
   * user gets three sets merged without duplicates: materiel of the site types their "*_ALL"
   * habilitations grant, materiel authorized for their contributor code, and materiel linked to
   * either of those.
   */
  def getAllVariousMateriels(message: play.api.libs.json.JsValue, headers: Map[String,Any], module : String, user : String) : String = {
    message.validate[(String, Option[Boolean])](CommonReadUtil.getMateriel)
      .fold(
        error => {
          logUtil.error("Error validate entry for get all various materiels : " + error)
          Json.obj("error" -> 400).toString()
        },
        read => {
          val login = read._1
          // The flag is optional and falls back to false in both DAO calls below.
          val withEquipment = read._2
          userDao.get(login) match {
            case None =>
              logUtil.info("Error on get all various materiel after return error on get user with login : " + login)
              // An empty JSON array, not an error code, so the caller cannot tell an unknown login
              // from a user with no materiel.
              Json.toJson(Seq[VariousMaterielWithAssociationOutput]()).toString
            case Some(userInput) =>
              userInput.isAdmin match {
                // Only the exact string "1" counts as admin. None or any other value takes the
                // filtered path below.
                case Some("1") =>
                  logUtil.info("Get all various materiels for admin user with login : " + login)
                  Json.toJson(materielVariousMaterielDao.getAllVariousMateriels(withEquipment.getOrElse(false))).toString()
                case _ =>
                  val userHabilitations = userHabilitationDao.getAll(login)
                  // site type codes granted by the user's "*_ALL" habilitations
                  val typessite: ListBuffer[Int] = ListBuffer()
                  // Each habilitation adds its own code at most once, in this fixed order. For
                  // example, a user holding PIEZO_ALL and HYDRO_ALL gets ListBuffer(1, 4).
                  if (userHabilitations.exists(habilitation => habilitation.habilitation.equals("PIEZO_ALL")))
                    typessite += 1
                  if (userHabilitations.exists(habilitation => habilitation.habilitation.equals("PLUVIO_ALL")))
                    typessite += 2
                  if (userHabilitations.exists(habilitation => habilitation.habilitation.equals("QUALITO_ALL")))
                    typessite += 3
                  if (userHabilitations.exists(habilitation => habilitation.habilitation.equals("HYDRO_ALL")))
                    typessite += 4
                  if (userHabilitations.exists(habilitation => habilitation.habilitation.equals("PRODUCTION_ALL")))
                    typessite += 5
                  if (userHabilitations.exists(habilitation => habilitation.habilitation.equals("DISTRIBUTION_ALL")))
                    typessite += 6
                  if (userHabilitations.exists(habilitation => habilitation.habilitation.equals("INSTALLATION_ALL")))
                    typessite += 7

                  // When no "*_ALL" habilitation matched, the site-type query is skipped and
                  // nothing is contributed from it.
                  val materiels = if (typessite.nonEmpty) materielVariousMaterielDao.getAllVariousMaterielsBySiteType(typessite.toSeq) else Seq[VariousMaterielWithAssociationOutput]()
                  // A user without a contributor code is passed as -1, so the result then comes
                  // only from what the DAO grants through the login.
                  val materielsAuthorized = materielVariousMaterielDao.getAllVariousMateriels(userInput.contributorCode.getOrElse(-1), login, withEquipment.getOrElse(false))
                  // Materiel found through both a site type and a direct authorization would
                  // appear twice, so equal entries are merged here.
                  val materielsFound = (materiels ++ materielsAuthorized).distinct
                  val materielsFoundIds = materielsFound.map(material => material.id)
                  // Fetches materiel linked to the ones already found. The query is skipped when
                  // there are no ids to look up.
                  val materielsLinkedFound = if (materielsFoundIds.nonEmpty) materielVariousMaterielDao.getAllVariousMaterielLinked(materielsFoundIds) else Seq[VariousMaterielWithAssociationOutput]()

                  logUtil.info("Get all various materiels for user with login : " + login
                    + " with contributor code : " + userInput.contributorCode)
                  // Linked materiel may already be in the found list, so the union is
                  // de-duplicated again before serialising.
                  Json.toJson((materielsFound ++ materielsLinkedFound).distinct).toString()
              }
          }
        }
      )
  }

  /**
   * Reads a single integer type id and returns every materiel the DAO finds for that type, with no
   * user check.
   */
  def getAllMaterielFromType(message: play.api.libs.json.JsValue, headers: Map[String,Any], module : String, user : String) : String = {
    message.validate[Int](CommonReadUtil.idReads)
      .fold(
        error => {
          logUtil.error("Error validate entry for get single various materiel : " + error)
          Json.obj("error" -> 400).toString()
        },
        typeId => {
          Json.toJson(materielVariousMaterielDao.getAllMaterielFromType(typeId)).toString()
        }
      )
  }

  /**
   * Reads (id, login) and returns the materiel only if it exists and the authorization DAO accepts
   * this user for it.
   */
  def getVariousMateriel(message: play.api.libs.json.JsValue, headers: Map[String,Any], module : String, user : String) : String = {
    message.validate[(Int, String)](VariousMateriel.variousMaterielUserRead)
      .fold(
        error => {
          logUtil.error("Error validate entry for get single various materiel : " + error)
          Json.obj("error" -> 400).toString()
        },
        read => {
          val id = read._1
          val userLogin = read._2

          materielVariousMaterielDao.getVariousMateriel(id) match {
            case Some(various) =>
              // The administrator of the materiel is passed along with the situation table and its
              // column names, so the DAO can decide access from the materiel and its situations.
              if (authorizationMaterielDao.checkMateriel(id, various.administrator, userLogin, "mat_divers_situations", "id", "iddivers")) {
                Json.toJson(various).toString
              }
              else {
                logUtil.error("User " + userLogin + " not authorize to access various with id : " + id)
                // Refused access gives the same 404 as a missing materiel, so a caller cannot tell
                // the two cases apart.
                Json.obj("error" -> 404).toString()
              }
            case None =>
              logUtil.error("Can't find various with id : " + id)
              Json.obj("error" -> 404).toString()
          }
        }
      )
  }

  /**
   * The message is ignored. Every type is returned whatever the input.
   */
  def getTypes(message: play.api.libs.json.JsValue, headers: Map[String,Any], module : String, user : String) : String = {
    Json.toJson(variousMaterielTypeDao.getAllVariousMaterielTypes()).toString
  }

  /**
   * Returns one type by id. A missing type is answered with 404. A validation failure uses
   * getJsonError with its default code.
   */
  def getType(message: play.api.libs.json.JsValue, headers: Map[String,Any], module : String, user : String) : String = {
    message.validate[Int](MaterielType.materielTypeRead)
      .fold(
        error => MaterielUtils.getJsonError(logUtil, error.toString()),
        id => {
          variousMaterielTypeDao.getVariousMaterielType(id) match {
            case Some(result) => Json.toJson(result).toString
            case None =>
              MaterielUtils.getJsonError(logUtil, "Can't find various materiel type with id " + id, 404)
          }
        }
      )
  }

  /**
   * Reads (id, login). A type no materiel uses is deleted, and the DAO result goes under "delete".
   * A type still in use is closed instead, and the answer is an error object with code 206.
   */
  def deleteType(message: play.api.libs.json.JsValue, headers: Map[String,Any], module : String, user : String) : String = {
    message.validate[(Int, String)](MaterielType.materielidUserRead)
      .fold(
        error => MaterielUtils.getJsonError(logUtil, error.toString()),
        read => {
          val id = read._1
          val user = read._2

          if (materielVariousMaterielDao.getVariousMaterielsWithType(id).isEmpty)
            Json.obj("delete" -> variousMaterielTypeDao.deleteVariousMaterielType(id)).toString
          else {
            logUtil.info("Wanted to delete a used various materiel type. Closing type.")
            // Closing counts as a success only when the DAO reports at least one affected row.
            // Zero rows becomes a getJsonError with its default code.
            if (variousMaterielTypeDao.closeType(id, user) > 0)
              Json.obj("error" -> 206).toString
            else
              MaterielUtils.getJsonError(logUtil, "Unable to close type")
          }
        }
      )
  }

  /**
   * Updates a type only when the body carries a type id that already exists. A missing id gives
   * 500, and an unknown id gives 404.
   */
  def updateType(message: play.api.libs.json.JsValue, headers: Map[String,Any], module : String, user : String) : String = {
    message.validate[(String, VariousMaterielType)](VariousMaterielType.inputRead)
      .fold(
        error => MaterielUtils.getJsonError(logUtil, error.toString()),
        read => {
          val user = read._1
          val materielType = read._2

          materielType.materielType match {
            case Some(id) => variousMaterielTypeDao.getVariousMaterielType(id) match {
              case Some(_) =>
                // The DAO result is reported as "update". The insert and delete counts are fixed
                // at 0.
                Json.obj("update" -> variousMaterielTypeDao.updateVariousMaterielType(materielType, user),
                  "insert" -> 0, "delete" -> 0).toString
              case None =>
                MaterielUtils.getJsonError(logUtil, "Can't find various materie type with id " + id, 404)
            }
            case None =>
              MaterielUtils.getJsonError(logUtil, "Can't read type id", 500)
          }
        }
      )
  }

  /**
   * Always inserts: the DAO returns the new id and the insert result, and both are sent back.
   */
  def createType(message: play.api.libs.json.JsValue, headers: Map[String,Any], module : String, user : String) : String = {
    message.validate[(String, VariousMaterielType)](VariousMaterielType.inputRead)
      .fold(
        error => MaterielUtils.getJsonError(logUtil, error.toString()),
        read => {
          val user = read._1
          val materielType = read._2

          val (id, result) = variousMaterielTypeDao.createVariousMaterielType(materielType, user)
          Json.obj("update" -> 0, "insert" -> result, "delete" -> 0, "id" -> id).toString
        }
      )
  }

  /**
   * Creates a materiel from (login, materiel). A non-empty reference that the authorization DAO
   * already reports under kind 4 makes the handler answer 409 without inserting.
   */
  def createVariousMateriel(message: play.api.libs.json.JsValue, headers: Map[String,Any], module : String, user : String) : String = {
    message.validate[(String, VariousMaterielInput)](VariousMaterielInput.variousInputRead)
      .fold(
        error => {
          logUtil.error("Error validate entry for create various materiel : " + error)
          Json.obj("error" -> 400).toString()
        },
        read => {
          val login = read._1
          val various = read._2

          // Both None and an empty string skip the reference check, so materiel without a
          // reference can always be created.
          if(!various.reference.isEmpty && various.reference.get != "" && authorizationMaterielDao
            .checkReference(various.reference.get, 4))
            Json.obj("error" -> 409).toString()
          else {
            // The modification date and user are set here from the server clock and the login,
            // overriding whatever the client sent.
            val variousMaterielInput = various.copy(
              modificationDate = Some(DateTime.now),
              modificationUser = Some(login)
            )

            val (id, result) = materielVariousMaterielDao.createVariousMateriel(variousMaterielInput)
            Json.obj("update" -> 0, "insert" -> result, "delete" -> 0, "id" -> id).toString
          }
        }
      )
  }

  /**
   * Reads (id, login, materiel) and updates an existing materiel. An unknown id gives 404. A
   * conflicting reference gives 409 without writing.
   */
  def updateVariousMateriel(message: play.api.libs.json.JsValue, headers: Map[String,Any], module : String, user : String) : String = {
    message.validate[(Int, String, VariousMaterielInput)](VariousMateriel.variousMaterielInputRead)
      .fold(
        error => {
          logUtil.error("Error validate entry for update various materiel : " + error)
          Json.obj("error" -> 400).toString()
        },
        read => {
          val idP = read._1
          val login = read._2
          val v = read._3

          materielVariousMaterielDao.getVariousMateriel(idP) match {
            case Some(_) =>
              // The reference check runs only when the authorization DAO does not report this id
              // as equipment and the new reference is non-empty. The materiel's own id is passed
              // to checkReference along with the reference.
              if(!authorizationMaterielDao.isEquipment(VariousMaterielUtils.variousMaterielTypeLabel, idP) &&
                !v.reference.isEmpty && v.reference.get != "" &&
                authorizationMaterielDao.checkReference(v.reference.get, 4, Some(idP)))
                Json.obj("error" -> 409).toString()
              else {
                // Like creation, the stored modification date and user always come from the server
                // and the request's login.
                val variousMaterielP = v.copy(
                  modificationDate = Some(DateTime.now),
                  modificationUser = Some(login))

                val result = materielVariousMaterielDao.updateVariousMateriel(idP, variousMaterielP)

                logUtil.info("Update various materiel : " + Json.toJson(result).toString())
                Json.obj("update" -> result,
                  "insert" -> 0, "delete" -> 0).toString
              }
            case None =>
              MaterielUtils.getJsonError(logUtil, "Various materiel not found", 404)
          }
        }
      )
  }

  /**
   * Deletes by id with no existence or authorization check. The DAO result goes under "delete"
   * with the other counts at 0.
   */
  def deleteVariousMateriel(message: play.api.libs.json.JsValue, headers: Map[String,Any], module : String, user : String) : String = {
    message.validate[Int](VariousMateriel.variousMaterielRead)
      .fold(
        error => {
          logUtil.error("Error validate entry for delete various materiel : " + error)
          Json.obj("error" -> 400).toString()
        },
        id => {
          val result = materielVariousMaterielDao.deleteVariousMateriel(id)

          Json.obj("update" -> 0,
            "insert" -> 0, "delete" -> result).toString
        }
      )
  }

  /**
   * The four exploitation handlers below share one pattern: they read a single integer id, answer
   * 400 when it cannot be read, and serialise whatever their DAO returns for that id. This one
   * returns pumps.
   */
  def getExploitationPumps(message: play.api.libs.json.JsValue, headers: Map[String, Any], module: String, user: String) : String = {
    message.validate[Int](CommonReadUtil.idReads)
      .fold(
        error => {
            logUtil.error(s"Error validate id from json input : $error")
            Json.obj("error" -> 400).toString()
          },
          id => {
            Json.toJson( materielVariousMaterielDao.getExploitationPumps(id) ).toString()
          }
        )
  }

  /**
   * Same pattern as the pumps lookup, but it returns the counters the DAO gives for the id.
   */
  def getExploitationCounters(message: play.api.libs.json.JsValue, headers: Map[String,Any], module : String, user : String) : String = {
    message.validate[Int](CommonReadUtil.idReads)
      .fold(
        error => {
          logUtil.error(s"Error validate id from json input : $error")
          Json.obj("error" -> 400).toString()
        },
        id => {
          Json.toJson( materielVariousMaterielDao.getExploitationCounters(id) ).toString()
        }
      )
  }

  /**
   * Same pattern, returning the various materiel the DAO gives for the id.
   */
  def getExploitationVariousMats(message: play.api.libs.json.JsValue, headers: Map[String,Any], module : String, user : String) : String = {
    message.validate[Int](CommonReadUtil.idReads)
      .fold(
        error => {
          logUtil.error(s"Error validate id from json input : $error")
          Json.obj("error" -> 400).toString()
        },
        id => {
          Json.toJson( materielVariousMaterielDao.getExploitationVariousMats(id) ).toString()
        }
      )
  }

  /**
   * Same pattern, but the result comes from the situation DAO rather than the materiel DAO.
   */
  def getExploitationLastSituation(message: play.api.libs.json.JsValue, headers: Map[String,Any], module : String, user : String) : String = {
    message.validate[Int](CommonReadUtil.idReads)
      .fold(
        error => {
          logUtil.error(s"Error validate id from json input : $error")
          Json.obj("error" -> 400).toString()
        },
        id => {
          Json.toJson( variousSituationDao.getExploitationLastSituation(id) ).toString()
        }
      )
  }
}
