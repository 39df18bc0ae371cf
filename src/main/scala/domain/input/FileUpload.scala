package domain.input

import ai.x.play.json.Encoders._
import ai.x.play.json.Jsonx
import play.api.libs.json.Format

case class FileUpload(name: String, content: String)

object FileUpload {
  /**
   * Format both parses and writes JSON, despite the Writes-style name.
   */
  implicit val pictureOutputWrites: Format[FileUpload] = Jsonx.formatCaseClass[FileUpload]
}
