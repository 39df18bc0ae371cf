// Stand-in for the maker's messaging library (not served by any registry): the broker connection,
// on com.rabbitmq:amqp-client. RPC handlers consume a queue named by their routing key on the
// default exchange and reply to reply_to with the request's correlation_id; topics go through the
// topic exchange named by rabbitmq.exchange.
package fr.aquasys.rabbitmq.api

import com.rabbitmq.client._
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.{Inject, Singleton}
import play.api.Configuration
import play.api.inject.ApplicationLifecycle
import play.api.libs.json.{JsValue, Json}

import java.nio.charset.StandardCharsets.UTF_8
import scala.concurrent.Future
import scala.jdk.CollectionConverters._
import scala.util.Try

@Singleton
class RabbitMQ @Inject()(configuration: Configuration, lifecycle: ApplicationLifecycle, logUtil: LogUtil) {
  private val factory = new ConnectionFactory()
  factory.setHost(configuration.get[String]("rabbitmq.host"))
  factory.setPort(configuration.get[Int]("rabbitmq.port"))
  factory.setUsername(configuration.get[String]("rabbitmq.username"))
  factory.setPassword(configuration.get[String]("rabbitmq.password"))
  factory.setVirtualHost(configuration.get[String]("rabbitmq.virtualHost"))
  private val connection = factory.newConnection()
  private val publishChannel = connection.createChannel()
  val exchange: String = configuration.get[String]("rabbitmq.exchange")
  publishChannel.exchangeDeclare(exchange, BuiltinExchangeType.TOPIC, true)
  lifecycle.addStopHook(() => Future.successful(connection.close()))

  def publish(routingKey: String, message: String): Unit = publishChannel.synchronized {
    publishChannel.basicPublish(exchange, routingKey, null, message.getBytes(UTF_8))
  }

  def subscribe(routingKey: String, handler: (String, JsValue) => Unit): Unit = {
    val channel = connection.createChannel()
    channel.queueDeclare(routingKey, true, false, false, null)
    channel.queueBind(routingKey, exchange, routingKey)
    consume(channel, routingKey) { (delivery, body) =>
      Try(Json.parse(body)).fold(
        e => logUtil.error(s"Message on $routingKey is not JSON : ${e.getMessage}"),
        json => handler(delivery.getEnvelope.getRoutingKey, json))
    }
  }

  def rpc(routingKey: String, handler: (JsValue, Map[String, Any], String, String) => String): Unit = {
    val channel = connection.createChannel()
    channel.queueDeclare(routingKey, false, false, true, null)
    consume(channel, routingKey) { (delivery, body) =>
      val properties = delivery.getProperties
      val headers = Option(properties.getHeaders).map(_.asScala.toMap.map {
        case (key, value: LongString) => key -> value.toString
        case (key, value) => key -> (value: Any)
      }).getOrElse(Map.empty[String, Any])
      def header(name: String) = headers.get(name).map(_.toString).getOrElse("")
      val reply = Try(Json.parse(body)).fold(
        e => Json.obj("error" -> 400, "message" -> s"Request body is not JSON : ${e.getMessage}").toString(),
        json => Try(handler(json, headers, header("module"), header("user"))).fold(
          e => Json.obj("error" -> 500, "message" -> e.toString).toString(), identity))
      if (properties.getReplyTo != null) {
        val replyProperties = new AMQP.BasicProperties.Builder().correlationId(properties.getCorrelationId).build()
        channel.basicPublish("", properties.getReplyTo, replyProperties, reply.getBytes(UTF_8))
      }
    }
  }

  private def consume(channel: Channel, queue: String)(handle: (Delivery, String) => Unit): Unit =
    channel.basicConsume(queue, false, (_: String, delivery: Delivery) => {
      try handle(delivery, new String(delivery.getBody, UTF_8)) catch {
        case e: Exception => logUtil.error(s"Message on $queue failed : $e")
      }
      channel.basicAck(delivery.getEnvelope.getDeliveryTag, false)
    }, (_: String) => ())
}
