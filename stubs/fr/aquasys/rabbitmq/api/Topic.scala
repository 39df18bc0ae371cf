// Stand-in for the maker's messaging library (not served by any registry): subscribes the handler
// that initTopic gives to its routing key when the object is built.
package fr.aquasys.rabbitmq.api

import play.api.libs.json.JsValue

trait Topic extends Producer {
  def initTopic(): (String, (String, JsValue) => Unit)

  private val (topicRoutingKey, topicHandler) = initTopic()
  rabbitMQ.subscribe(topicRoutingKey, topicHandler)
}
