// Stand-in for the maker's data library (not served by any registry): a sensor, one row of mat_capteurs.
package fr.aquasys.daeau.materiel.domain.model.sensor

import anorm.{Macro, RowParser}
import play.api.libs.json.{Format, Json}

case class Sensor(id: Int, reference: Option[String] = None, serialNumber: Option[String] = None, administrator: Option[Int] = None)

object Sensor {
  implicit val format: Format[Sensor] = Json.format[Sensor]

  val parser: RowParser[Sensor] = Macro.parser[Sensor]("idcapteur", "reference", "numserie", "administrateur")
}
