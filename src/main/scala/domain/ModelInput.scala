/*
 * Reads the job execution id from a job message's jobExecutionId field.
 */
package domain

import play.api.libs.json.{JsPath, Reads}

object ModelInput {
  val defaultRead: Reads[Long] = (JsPath \ "jobExecutionId").read[Long]
}
