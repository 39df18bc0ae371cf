// Stand-in for the maker's utility library (not served by any registry): joda DateTime JSON
// formats, written as epoch milliseconds and read from milliseconds or ISO-8601 text.
package fr.aquasys.utils

import org.joda.time.DateTime
import play.api.libs.json._

object DateTimeFormatUtil {
  implicit val datetimeFormat: Format[DateTime] =
    Format(JodaReads.DefaultJodaDateTimeReads, JodaWrites.JodaDateTimeNumberWrites)

  implicit val datetimeFormatOpt: Format[Option[DateTime]] =
    Format(Reads.optionWithNull(datetimeFormat), Writes.OptionWrites(datetimeFormat))
}
