/*
 * Defines a station record that can be converted to and from JSON and built from a SQL result row,
 * with the row parser reading values by column position.
 */
package domain.model

import play.api.libs.json.Format
import ai.x.play.json.Jsonx
import ai.x.play.json.Encoders.encoder

import anorm.SqlParser.get
import anorm.{RowParser, ~}

case class StationKey(
                       id: Double,
                       name: Option[String] = None,
                       provider: Option[Double] = None,
                       /**
                        * Serial number of the station
                        */
                       serialNumber: Option[String] = None) {
}

object StationKey {
  implicit val format: Format[StationKey] = Jsonx.formatCaseClass[StationKey]
  implicit val parser: RowParser[StationKey] =
    // Columns are read by position 1 to 4, so a query must select id, name, provider and serial
    // number in that order; a null in column 1 fails the parse.
    get[Double](1) ~
      get[Option[String]](2) ~
      get[Option[Double]](3) ~
      get[Option[String]](4) map {
      case id ~ name ~ provider ~ serialNumber =>
        StationKey(id, name, provider, serialNumber)
    }
}
