package utils

import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json.Json

object MaterielUtils {
  /**
   * Logs the message and returns the error reply: the code (400 unless given) and the message.
   */
  def getJsonError(logUtil: LogUtil, message: String, code: Int = 400): String = {
    logUtil.error(message)
    Json.obj("error" -> code, "message" -> message).toString()
  }
}
