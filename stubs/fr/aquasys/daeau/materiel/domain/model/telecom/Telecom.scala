// Stand-in for the maker's data library (not served by any registry): a telecom device, one row of mat_telecom.
package fr.aquasys.daeau.materiel.domain.model.telecom

import anorm.{Macro, RowParser}
import play.api.libs.json.{Format, Json}

case class Telecom(id: Int, reference: Option[String] = None, serialNumber: Option[String] = None, administrator: Option[Int] = None)

object Telecom {
  implicit val format: Format[Telecom] = Json.format[Telecom]

  val parser: RowParser[Telecom] = Macro.parser[Telecom]("idtelecom", "reference", "numserie", "administrateur")
}
