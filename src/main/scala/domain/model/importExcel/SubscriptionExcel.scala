/*
 * Models one imported subscription spreadsheet row, which can be read from a SQL result row and
 * converted to and from JSON. The Anorm parser matches French-named columns to fields in a fixed
 * order, while the JSON format uses the Scala field names as keys.
 */
package domain.model.importExcel

import ai.x.play.json.Jsonx
import ai.x.play.json.Encoders.encoder
import fr.aquasys.utils.DateTimeFormatUtil
import org.joda.time.DateTime
import play.api.libs.json._
import anorm.SqlParser._
import anorm._

/**
 * Only rownum, nodata and operator are mandatory; every other column may be absent, so callers
 * must handle None for dates, identifiers and flags.
 */
case class SubscriptionExcel(rownum:Int,
                             nodata:String,
                             operator:String,
                             dteSuscription:Option[DateTime],
                             dteEnd:Option[DateTime],
                             situation:Option[String],
                             dtePurchasse:Option[DateTime],
                             dteActivation:Option[DateTime],
                             dteDesactivation:Option[DateTime],
                             typesim:Option[String],
                             typeSubscription:Option[String],
                             immei:Option[Long],
                             network:Option[String],
                             comment:Option[String],
                             administratorCode:Option[Int],
                             numeric:Option[Boolean],
                             serialNumber:Option[String])

object SubscriptionExcel {
  import DateTimeFormatUtil.{datetimeFormat, datetimeFormatOpt}

  /**
   * A null or missing rownum, nodata or operateur column makes the row fail to parse, whereas SQL
   * NULL in the optional columns becomes None.
   */
  val parser: RowParser[SubscriptionExcel] = {
    get[Int]("rownum") ~
      get[String]("nodata") ~
      get[String]("operateur") ~
      get[Option[DateTime]]("dteouverture") ~
      get[Option[DateTime]]("dtecloture") ~
      get[Option[String]]("situation") ~
      get[Option[DateTime]]("dteachat") ~
      get[Option[DateTime]]("dteactivation") ~
      get[Option[DateTime]]("dtedesactivation") ~
      get[Option[String]]("typesim") ~
      get[Option[String]]("typeabonnement") ~
      get[Option[Long]]("immei") ~
      get[Option[String]]("reseau") ~
      get[Option[String]]("commentaire") ~
      get[Option[Int]]("codeGestionnaire") ~
      get[Option[Boolean]]("ligneNumerique") ~
      get[Option[String]]("serialNumber") map {
      // Values are bound by position, so reordering the get chain or this pattern silently swaps
      // fields of the same type, such as the five date columns.
      case rownum ~ nodata~ operator ~ dteSuscription ~ dteEnd ~ situation ~ dtePurchasse ~ dteActivation ~ dteDesactivation ~
        typesim ~ typeSubscription ~ immei ~ network ~ comment ~ administratorCode ~ numeric ~ serialNumber =>
        SubscriptionExcel(rownum, nodata, operator, dteSuscription, dteEnd, situation, dtePurchasse, dteActivation, dteDesactivation,
          typesim, typeSubscription, immei, network, comment, administratorCode, numeric, serialNumber)
    }
  }

  /**
   * JSON keys follow field names (for example dteSuscription, immei), not the SQL column names
   * used by the parser.
   */
  implicit val subscriptionExcelFormat: Format[SubscriptionExcel] = Jsonx.formatCaseClass[SubscriptionExcel]
  /**
   * Extracts only the rownum key as an Int, not a whole row.
   */
  val subscriptionExcelRead = (JsPath \ "rownum").read[Int]
}
