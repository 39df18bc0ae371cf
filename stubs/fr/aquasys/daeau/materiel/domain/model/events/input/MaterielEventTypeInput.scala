// Stand-in for the maker's data library (not served by any registry): a materiel event type to create.
package fr.aquasys.daeau.materiel.domain.model.events.input

import play.api.libs.json.{Format, Json}

case class MaterielEventTypeInput(label: String)

object MaterielEventTypeInput {
  implicit val format: Format[MaterielEventTypeInput] = Json.format[MaterielEventTypeInput]
}
