// Stand-in for the maker's data library (not served by any registry): a telecom situation, one row of
// mat_telecom_situations: where and in which state the materiel stood from situationDate to situationEndDate.
package fr.aquasys.daeau.materiel.domain.model.telecom

import anorm.{Macro, RowParser}
import fr.aquasys.utils.DateTimeFormatUtil._
import org.joda.time.DateTime
import play.api.libs.json.{Format, Json}

case class TelecomSituation(id: Int,
                            idTelecom: Int,
                            situationDate: Option[DateTime] = None,
                            situationEndDate: Option[DateTime] = None,
                            statusCode: Option[Int] = None,
                            siteType: Option[Int] = None,
                            siteCode: Option[Int] = None,
                            eventCode: Option[Int] = None,
                            comment: Option[String] = None,
                            updateDate: Option[DateTime] = None,
                            updateLogin: Option[String] = None)

object TelecomSituation {
  implicit val format: Format[TelecomSituation] = Json.format[TelecomSituation]

  val parser: RowParser[TelecomSituation] = Macro.parser[TelecomSituation]("idsituation", "idtelecom", "dtesituation", "dtefin",
    "etat", "typesite", "codesite", "idevenement", "commentaire", "dtemaj", "login")
}
