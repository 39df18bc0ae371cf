// Stand-in for the maker's data library (not served by any registry): a SIM situation, one row of
// mat_sim_situations: where and in which state the materiel stood from situationDate to situationEndDate.
package fr.aquasys.daeau.materiel.domain.model.sim

import anorm.{Macro, RowParser}
import fr.aquasys.utils.DateTimeFormatUtil._
import org.joda.time.DateTime
import play.api.libs.json.{Format, Json}

case class SimSituation(id: Int,
                        idSim: Int,
                        situationDate: Option[DateTime] = None,
                        situationEndDate: Option[DateTime] = None,
                        statusCode: Option[Int] = None,
                        siteType: Option[Int] = None,
                        siteCode: Option[Int] = None,
                        eventCode: Option[Int] = None,
                        comment: Option[String] = None,
                        updateDate: Option[DateTime] = None,
                        updateLogin: Option[String] = None)

object SimSituation {
  implicit val format: Format[SimSituation] = Json.format[SimSituation]

  val parser: RowParser[SimSituation] = Macro.parser[SimSituation]("idsituation", "idsim", "dtesituation", "dtefin",
    "etat", "typesite", "codesite", "idevenement", "commentaire", "dtemaj", "login")
}
