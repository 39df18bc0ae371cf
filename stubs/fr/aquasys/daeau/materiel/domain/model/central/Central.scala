// Stand-in for the maker's data library (not served by any registry): a central (data logger), one row of mat_centrales.
package fr.aquasys.daeau.materiel.domain.model.central

import anorm.{Macro, RowParser}
import play.api.libs.json.{Format, Json}

case class Central(id: Int, reference: Option[String] = None, serialNumber: Option[String] = None, administrator: Option[Int] = None)

object Central {
  implicit val format: Format[Central] = Json.format[Central]

  val parser: RowParser[Central] = Macro.parser[Central]("idcentrale", "reference", "numserie", "administrateur")
}
