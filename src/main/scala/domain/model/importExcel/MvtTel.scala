/*
 * Represents one imported phone-line row as MvtTel, with a Play JSON format for exchange and an
 * Anorm parser that builds it from SQL rows whose columns are named like the fields.
 */
package domain.model.importExcel

import ai.x.play.json.Encoders.encoder
import ai.x.play.json.Jsonx
import anorm.SqlParser._
import anorm.~
import fr.aquasys.utils.DateTimeFormatUtil._
import org.joda.time.DateTime
import play.api.libs.json._

case class MvtTel(rownum: Int, nodata: String, operateur: String, typeabo:String, situation:Option[String],
                  commentaire:Option[String], dtedebut:Option[DateTime], dtefin:Option[DateTime],
                  codebss:Option[String], bssid:Option[String], gestionnaire:Option[Int], commune:Option[String])

object MvtTel {
  implicit val mvtTelFormat: Format[MvtTel] = Jsonx.formatCaseClass[MvtTel]
  /**
   * Decodes only the "rownum" field, ignoring the rest of the object.
   */
  val mvtTelRead: Reads[Int] = (JsPath \ "rownum").read[Int]

  /**
   * A NULL in any of the first four columns fails the parse; the optional columns turn NULL into
   * None.
   */
  val parser = get[Int]("rownum") ~
    get[String]("nodata") ~
    get[String]("operateur") ~
    get[String]("typeabo") ~
    get[Option[String]]("situation") ~
    get[Option[String]]("commentaire") ~
    get[Option[DateTime]]("dtedebut") ~
    get[Option[DateTime]]("dtefin") ~
    get[Option[String]]("codebss") ~
    get[Option[String]]("bssid") ~
    get[Option[Int]]("gestionnaire") ~
    get[Option[String]]("commune") map {
    // The pattern must follow the chain's column order.
    case rownum ~ nodata ~ operateur ~ typeabo ~ situation ~ commentaire ~ dtedebut ~ dtefin ~ codebss ~ bssid ~ gestionnaire ~ commune =>
      MvtTel(rownum, nodata, operateur, typeabo, situation, commentaire, dtedebut, dtefin, codebss, bssid, gestionnaire, commune)
  }
}
