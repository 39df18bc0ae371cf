/*
 * Holds import request options and converts them to and from JSON through a Jsonx-built Format.
 */
package controllers.importExcel.model

import ai.x.play.json.Encoders.encoder
import ai.x.play.json.Jsonx

/**
 * Only file lacks a default, so a filter can be built from the file alone.
 */
case class MaterielFilter(
                         dataIntegration: Option[Boolean] = None,
                         file: String,
                         gestionnaire: Option[String] = None,
                         validator: Option[Int] = None,
                         nbHeaders: Option[Int] = None,
                         nameOfFile: Option[String] = None,
                         updateImmo: Option[Boolean] = None
                         )
object MaterielFilter {
  import play.api.libs.json.Format
  /**
   * Sits in the companion, so Play finds it implicitly.
   */
  implicit val materielFilterFormat: Format[MaterielFilter] = Jsonx.formatCaseClass[MaterielFilter]
}
