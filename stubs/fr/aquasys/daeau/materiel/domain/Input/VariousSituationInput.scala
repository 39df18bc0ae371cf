// Stand-in for the maker's data library (not served by any registry): the fields of a various materiel situation to write.
package fr.aquasys.daeau.materiel.domain.Input

import fr.aquasys.utils.DateTimeFormatUtil._
import org.joda.time.DateTime
import play.api.libs.json.{Format, Json, Reads}

case class VariousSituationInput(idVarious: Option[Int], situationDate: Option[DateTime] = None,
                                 situationEndDate: Option[DateTime] = None, statusCode: Option[Int] = None,
                                 siteType: Option[Int] = None, siteCode: Option[Int] = None, eventCode: Option[Int] = None,
                                 comment: Option[String] = None)

object VariousSituationInput {
  implicit val variousSituationInputFormat: Format[VariousSituationInput] = Json.format[VariousSituationInput]
  val readList: Reads[Seq[VariousSituationInput]] = Reads.seq(variousSituationInputFormat)
}
