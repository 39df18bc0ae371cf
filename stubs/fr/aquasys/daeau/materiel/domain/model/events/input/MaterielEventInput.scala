// Stand-in for the maker's data library (not served by any registry): a materiel event to create.
package fr.aquasys.daeau.materiel.domain.model.events.input

import fr.aquasys.utils.DateTimeFormatUtil._
import org.joda.time.DateTime
import play.api.libs.json.{Format, Json}

case class MaterielEventInput(materielId: Int,
                              eventType: Option[Int] = None,
                              eventDate: Option[DateTime] = None,
                              comment: Option[String] = None,
                              exploitationId: Option[Int] = None)

object MaterielEventInput {
  implicit val format: Format[MaterielEventInput] = Json.format[MaterielEventInput]
}
