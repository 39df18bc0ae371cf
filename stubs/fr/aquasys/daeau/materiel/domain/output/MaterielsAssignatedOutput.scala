// Stand-in for the maker's data library (not served by any registry): a materiel whose current situation
// is at a station (one row of the view mat_situations_courantes).
package fr.aquasys.daeau.materiel.domain.output

import anorm.{Macro, RowParser}
import fr.aquasys.utils.DateTimeFormatUtil._
import org.joda.time.DateTime
import play.api.libs.json.{Format, Json}

case class MaterielsAssignatedOutput(materielType: String, idMateriel: Int, siteType: Int, siteCode: Int,
                                     situationDate: Option[DateTime], statusCode: Option[Int])

object MaterielsAssignatedOutput {
  implicit val format: Format[MaterielsAssignatedOutput] = Json.format[MaterielsAssignatedOutput]

  val parser: RowParser[MaterielsAssignatedOutput] = Macro.parser[MaterielsAssignatedOutput]("typemateriel", "idmateriel",
    "typesite", "codesite", "dtesituation", "etat")
}
