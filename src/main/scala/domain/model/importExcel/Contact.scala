/*
 * Represents one imported contact row and converts it between three forms: a database row, JSON
 * and a Scala value. The companion object holds a full JSON format, a reader for only the codebss
 * field, and an Anorm row parser. Each field maps by name to a JSON key and to a column label.
 */
package domain.model.importExcel

import anorm.SqlParser.get
import anorm.{RowParser, ~}
import fr.aquasys.utils.DateTimeFormatUtil.{datetimeFormat, datetimeFormatOpt}
import org.joda.time.DateTime
import play.api.libs.json.Reads._
import play.api.libs.json._

/**
 * Of the 26 fields, only rownum, codebss and bssid are mandatory. Every other field is optional.
 */
case class Contact(rownum: Int,
                      codebss        : String,
                      bssid           : String,
                      adresse         : Option[String],
                      colCmpAdresse   : Option[String],
                      accessibilité   : Option[String],
                      description     : Option[String],
                      descAcces       : Option[String],
                      dtedebut        : Option[DateTime],
                      dtefin          : Option[DateTime],
                      ordre           : Option[Int],
                      commentaire     : Option[String],
                      typ             : Option[String],
                      siret           : Option[String],
                      raisonSociale   : Option[String],
                      titre           : Option[String],
                      nomPrenom       : Option[String],
                      cp              : Option[String],
                      commune         : Option[String],
                      insee           : Option[String],
                      email           : Option[String],
                      tel             : Option[String],
                      fax             : Option[String],
                      portable        : Option[String],
                      codegestionnaire: Option[String],
                      jobexecutionid  : Option[Int])

object Contact{
  import ai.x.play.json.Jsonx
  import ai.x.play.json.Encoders.encoder
  /**
   * Jsonx.formatCaseClass builds a single Format covering all 26 fields. The DateTime fields need
   * an implicit DateTime format in scope, such as the imported datetimeFormat ones.
   */
  implicit val contactFormat: Format[Contact] = Jsonx.formatCaseClass[Contact]
  /**
   * Reads only the codebss string from a JSON object. If the key is missing or is not a string,
   * the result is a JsError.
   */
  val contactRead  = (JsPath \ "codebss").read[String]

  /**
   * Column labels must match the result set exactly, including the accented accessibilité. A NULL
   * in rownum, codebss or bssid fails the whole row, while a NULL in an Option column becomes
   * None.
   */
  val parser: RowParser[Contact] = {
      get[Int]("rownum") ~
      get[String]("codebss") ~
      get[String]("bssid") ~
      get[Option[String]]("adresse") ~
      get[Option[String]]("colCmpAdresse") ~
      get[Option[String]]("accessibilité") ~
      get[Option[String]]("description") ~
      get[Option[String]]("descAcces") ~
      get[Option[DateTime]]("dtedebut") ~
      get[Option[DateTime]]("dtefin") ~
      get[Option[Int]]("ordre") ~
      get[Option[String]]("commentaire") ~
      get[Option[String]]("typ") ~
      get[Option[String]]("siret") ~
      get[Option[String]]("raisonSociale") ~
      get[Option[String]]("titre") ~
      get[Option[String]]("nomPrenom") ~
      get[Option[String]]("cp") ~
      get[Option[String]]("commune") ~
      get[Option[String]]("insee") ~
      get[Option[String]]("email") ~
      get[Option[String]]("tel") ~
      get[Option[String]]("fax") ~
      get[Option[String]]("portable") ~
      get[Option[String]]("codegestionnaire") ~
      get[Option[Int]]("jobexecutionid") map {
      // The ~ chain nests to the left, so this pattern must list names in the same order as the
      // get calls above.
      case  rownum ~ codebss ~ bssid ~ adresse~
            colCmpAdresse ~ accessibilité ~ description ~
            descAcces ~ dtedebut ~ dtefin ~
            ordre  ~ commentaire ~ typ ~
            siret  ~ raisonSociale ~ titre ~
            nomPrenom ~ cp~ commune ~
            insee ~ email ~ tel ~
            fax ~ portable  ~ codegestionnaire ~
            jobexecutionid =>
        // Arguments are positional, so their order must follow the case class declaration.
        Contact(rownum, codebss, bssid, adresse,
          colCmpAdresse, accessibilité, description,
          descAcces, dtedebut, dtefin,
          ordre, commentaire, typ,
          siret, raisonSociale, titre,
          nomPrenom, cp, commune,
          insee, email, tel,
          fax, portable, codegestionnaire,
          jobexecutionid)
    }
  }
}
