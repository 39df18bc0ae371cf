// Stand-in for the maker's data library (not served by any registry): a central situation, one row of
// mat_centrales_situations: where and in which state the materiel stood from situationDate to situationEndDate.
package fr.aquasys.daeau.materiel.domain.model.central

import anorm.{Macro, RowParser}
import fr.aquasys.utils.DateTimeFormatUtil._
import org.joda.time.DateTime
import play.api.libs.json.{Format, Json}

case class CentralSituation(id: Int,
                            idCentral: Int,
                            situationDate: Option[DateTime] = None,
                            situationEndDate: Option[DateTime] = None,
                            statusCode: Option[Int] = None,
                            siteType: Option[Int] = None,
                            siteCode: Option[Int] = None,
                            eventCode: Option[Int] = None,
                            comment: Option[String] = None,
                            updateDate: Option[DateTime] = None,
                            updateLogin: Option[String] = None)

object CentralSituation {
  implicit val format: Format[CentralSituation] = Json.format[CentralSituation]

  val parser: RowParser[CentralSituation] = Macro.parser[CentralSituation]("idsituation", "idcentrale", "dtesituation", "dtefin",
    "etat", "typesite", "codesite", "idevenement", "commentaire", "dtemaj", "login")
}
