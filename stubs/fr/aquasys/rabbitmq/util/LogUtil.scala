// Stand-in for the maker's messaging library (not served by any registry): the service's logger.
package fr.aquasys.rabbitmq.util

import javax.inject.Singleton
import play.api.Logger

@Singleton
class LogUtil {
  private val logger = Logger("materiel")

  def info(message: String): Unit = logger.info(message)

  def error(message: String): Unit = logger.error(message)

  def printError(e: Exception): Unit = logger.error(e.getMessage, e)
}
