// Stand-in for the maker's data library (not served by any registry): a counter, one row of mat_compteurs.
package fr.aquasys.daeau.materiel.domain.model.counter

import anorm.{Macro, RowParser}
import play.api.libs.json.{Format, Json}

case class Counter(id: Int, name: Option[String])

object Counter {
  implicit val format: Format[Counter] = Json.format[Counter]
  val parser: RowParser[Counter] = Macro.parser[Counter]("idcompteur", "nom")
}
