/*
 * Pairs an uploaded file's name with its string content, readable and writable as JSON.
 */
package domain.input

import ai.x.play.json.Encoders._
import ai.x.play.json.Jsonx
import play.api.libs.json.Format

case class FileUpload(name: String, content: String)

object FileUpload {
  /**
   * Derived by macro, so the JSON keys match the field names.
   */
  implicit val fileUploadFormat: Format[FileUpload] = Jsonx.formatCaseClass[FileUpload]
}
