// Stand-in for the maker's data library (not served by any registry): a type of materiel event (mat_evenements_types).
package fr.aquasys.daeau.materiel.domain.model.events

import anorm.{Macro, RowParser}
import fr.aquasys.utils.DateTimeFormatUtil._
import org.joda.time.DateTime
import play.api.libs.json.{Format, Json}

case class MaterielEventType(id: Int, label: String, updateDate: Option[DateTime] = None, updateLogin: Option[String] = None)

object MaterielEventType {
  implicit val format: Format[MaterielEventType] = Json.format[MaterielEventType]

  val parser: RowParser[MaterielEventType] = Macro.parser[MaterielEventType]("id", "libelle", "dtemaj", "login")
}
