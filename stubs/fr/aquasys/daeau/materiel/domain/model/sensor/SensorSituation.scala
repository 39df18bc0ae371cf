// Stand-in for the maker's data library (not served by any registry): a sensor situation, one row of
// mat_capteurs_situations: where and in which state the materiel stood from situationDate to situationEndDate.
package fr.aquasys.daeau.materiel.domain.model.sensor

import anorm.{Macro, RowParser}
import fr.aquasys.utils.DateTimeFormatUtil._
import org.joda.time.DateTime
import play.api.libs.json.{Format, Json}

case class SensorSituation(id: Int,
                           idSensor: Int,
                           situationDate: Option[DateTime] = None,
                           situationEndDate: Option[DateTime] = None,
                           statusCode: Option[Int] = None,
                           siteType: Option[Int] = None,
                           siteCode: Option[Int] = None,
                           eventCode: Option[Int] = None,
                           comment: Option[String] = None,
                           updateDate: Option[DateTime] = None,
                           updateLogin: Option[String] = None)

object SensorSituation {
  implicit val format: Format[SensorSituation] = Json.format[SensorSituation]

  val parser: RowParser[SensorSituation] = Macro.parser[SensorSituation]("idsituation", "idcapteur", "dtesituation", "dtefin",
    "etat", "typesite", "codesite", "idevenement", "commentaire", "dtemaj", "login")
}
