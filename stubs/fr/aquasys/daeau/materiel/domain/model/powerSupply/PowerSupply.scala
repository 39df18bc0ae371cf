// Stand-in for the maker's data library (not served by any registry): a power supply, one row of mat_batteries;
// supplyTime: how many days it supplies once installed.
package fr.aquasys.daeau.materiel.domain.model.powerSupply

import anorm.{Macro, RowParser}
import play.api.libs.json.{Format, Json}

case class PowerSupply(id: Int, reference: Option[String] = None, serialNumber: Option[String] = None, administrator: Option[Int] = None,
                       supplyTime: Option[Int] = None)

object PowerSupply {
  implicit val format: Format[PowerSupply] = Json.format[PowerSupply]

  val parser: RowParser[PowerSupply] = Macro.parser[PowerSupply]("idbatterie", "reference", "numserie", "administrateur", "dureealimentation")
}
