/*
 * Represents one imported row (row number, code, optional bssid), converting it to and from JSON
 * and parsing it from SQL result rows; paramRead reads only the rownum field from JSON.
 */
package domain.model.importExcel

import ai.x.play.json.Encoders.encoder
import ai.x.play.json.Jsonx
import anorm.SqlParser._
import anorm._
import play.api.libs.functional.syntax._
import play.api.libs.json.Reads._
import play.api.libs.json._

case class Parametrage(
    rownum: Int,
    codebss: String,
    bssid: Option[String]
)
object Parametrage {
  implicit val paramFormat: Format[Parametrage] = Jsonx.formatCaseClass[Parametrage]
  val paramRead: Reads[Int]     = (JsPath \ "rownum").read[Int]
  val parser: RowParser[Parametrage] = {
    get[Int]("rownum") ~
      get[String]("codebss") ~
      get[Option[String]]("bssid") map { case rownum ~ codebss ~ bssid =>
      Parametrage(rownum, codebss, bssid)
    }
  }
}
