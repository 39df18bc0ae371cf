// Stand-in for the maker's data library (not served by any registry): a SIM card, one row of mat_sim.
package fr.aquasys.daeau.materiel.domain.model.sim

import anorm.{Macro, RowParser}
import play.api.libs.json.{Format, Json}

case class Sim(id: Int, reference: Option[String] = None, serialNumber: Option[String] = None, administrator: Option[Int] = None)

object Sim {
  implicit val format: Format[Sim] = Json.format[Sim]

  val parser: RowParser[Sim] = Macro.parser[Sim]("idsim", "reference", "numserie", "administrateur")
}
