// Stand-in for the maker's data library (not served by any registry): a various materiel situation, one row of
// mat_divers_situations: where and in which state the materiel stood from situationDate to situationEndDate.
package fr.aquasys.daeau.materiel.domain.model.variousMateriel

import anorm.{Macro, RowParser}
import fr.aquasys.daeau.materiel.domain.Input.VariousSituationInput
import fr.aquasys.utils.DateTimeFormatUtil._
import org.joda.time.DateTime
import play.api.libs.functional.syntax._
import play.api.libs.json.{Format, JsPath, Json, Reads}

case class VariousSituation(id: Int,
                            idVarious: Option[Int],
                            situationDate: Option[DateTime] = None,
                            situationEndDate: Option[DateTime] = None,
                            statusCode: Option[Int] = None,
                            siteType: Option[Int] = None,
                            siteCode: Option[Int] = None,
                            eventCode: Option[Int] = None,
                            comment: Option[String] = None,
                            updateDate: Option[DateTime] = None,
                            updateLogin: Option[String] = None)

object VariousSituation {
  implicit val format: Format[VariousSituation] = Json.format[VariousSituation]

  val parser: RowParser[VariousSituation] = Macro.parser[VariousSituation]("idsituation", "id", "dtesituation", "dtefin",
    "etat", "typesite", "codesite", "idevenement", "commentaire", "dtemaj", "login")

  // "id": the various materiel id (variousRead, variousIdRead) or the situation id (variousSituationRead).
  val variousRead, variousSituationRead, variousIdRead: Reads[Int] = (JsPath \ "id").read[Int]
  val variousSituationTypeRead: Reads[(Int, Int)] = ((JsPath \ "siteCode").read[Int] and (JsPath \ "siteType").read[Int]).tupled
  val variousAssignmentRead: Reads[(Int, Int)] = ((JsPath \ "id").read[Int] and (JsPath \ "siteId").read[Int]).tupled
  val variousSituationInputRead: Reads[(Int, VariousSituationInput)] =
    ((JsPath \ "id").read[Int] and (JsPath \ "situation").read[VariousSituationInput]).tupled

  def toVariousSituation(id: Int, i: VariousSituationInput): VariousSituation = VariousSituation(id, i.idVarious,
    i.situationDate, i.situationEndDate, i.statusCode, i.siteType, i.siteCode, i.eventCode, i.comment)
}
