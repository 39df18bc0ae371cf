// Stand-in for the maker's data library (not served by any registry): an event of a materiel (mat_evenements).
package fr.aquasys.daeau.materiel.domain.model.events

import anorm.{Macro, RowParser}
import fr.aquasys.utils.DateTimeFormatUtil._
import org.joda.time.DateTime
import play.api.libs.json.{Format, Json}

case class MaterielEvent(id: Int,
                         materielId: Int,
                         eventType: Option[Int] = None,
                         eventDate: Option[DateTime] = None,
                         comment: Option[String] = None,
                         exploitationId: Option[Int] = None,
                         updateDate: Option[DateTime] = None,
                         updateLogin: Option[String] = None)

object MaterielEvent {
  implicit val format: Format[MaterielEvent] = Json.format[MaterielEvent]

  val parser: RowParser[MaterielEvent] = Macro.parser[MaterielEvent]("id", "idmateriel", "idtype", "dateevenement",
    "commentaire", "idexploitation", "dtemaj", "login")
}
