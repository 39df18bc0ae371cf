// Stand-in for the maker's data library (not served by any registry): a power supply situation, one row of
// mat_batteries_situations: where and in which state the materiel stood from situationDate to situationEndDate.
package fr.aquasys.daeau.materiel.domain.model.powerSupply

import anorm.{Macro, RowParser}
import fr.aquasys.utils.DateTimeFormatUtil._
import org.joda.time.DateTime
import play.api.libs.json.{Format, Json}

case class PowerSupplySituation(id: Int,
                                idPowerSupply: Int,
                                situationDate: Option[DateTime] = None,
                                situationEndDate: Option[DateTime] = None,
                                statusCode: Option[Int] = None,
                                siteType: Option[Int] = None,
                                siteCode: Option[Int] = None,
                                eventCode: Option[Int] = None,
                                comment: Option[String] = None,
                                updateDate: Option[DateTime] = None,
                                updateLogin: Option[String] = None)

object PowerSupplySituation {
  implicit val format: Format[PowerSupplySituation] = Json.format[PowerSupplySituation]

  val parser: RowParser[PowerSupplySituation] = Macro.parser[PowerSupplySituation]("idsituation", "idbatterie", "dtesituation", "dtefin",
    "etat", "typesite", "codesite", "idevenement", "commentaire", "dtemaj", "login")
}
