// Stand-in for the maker's messaging library (not served by any registry): publishes topic messages.
package fr.aquasys.rabbitmq.api

import fr.aquasys.rabbitmq.util.LogUtil

trait Producer {
  def logUtil: LogUtil
  def rabbitMQ: RabbitMQ

  def sendTopic(routingKey: String, message: String): Unit = rabbitMQ.publish(routingKey, message)
}
