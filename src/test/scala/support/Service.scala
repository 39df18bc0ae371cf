package support

import anorm._
import com.rabbitmq.client.{AMQP, Channel, ConnectionFactory}
import play.api.Application
import play.api.db.Database
import play.api.inject.guice.GuiceApplicationBuilder
import play.api.libs.json.{JsValue, Json}

import java.nio.charset.StandardCharsets.UTF_8
import java.util.UUID
import scala.jdk.CollectionConverters._

/**
 * The service, started once for all tests as the program joins it (root Module, eager singletons),
 * and a caller that reaches it through RabbitMQ.
 */
object Service {
  lazy val app: Application = new GuiceApplicationBuilder().build()
  lazy val database: Database = app.injector.instanceOf[Database]
  private lazy val connection = {
    val factory = new ConnectionFactory()
    factory.setHost(app.configuration.get[String]("rabbitmq.host"))
    factory.setPort(app.configuration.get[Int]("rabbitmq.port"))
    factory.setUsername(app.configuration.get[String]("rabbitmq.username"))
    factory.setPassword(app.configuration.get[String]("rabbitmq.password"))
    factory.setVirtualHost(app.configuration.get[String]("rabbitmq.virtualHost"))
    factory.newConnection()
  }

  def withChannel[T](block: Channel => T): T = {
    val channel = connection.createChannel()
    try block(channel) finally channel.close()
  }

  /** Waits up to 20 s for a message on the queue. */
  def receive(channel: Channel, queue: String): Option[(AMQP.BasicProperties, String)] =
    Iterator.continually { Thread.sleep(20); Option(channel.basicGet(queue, true)) }.take(1000).collectFirst {
      case Some(response) => response.getProps -> new String(response.getBody, UTF_8)
    }

  /** Sends the body on the routing key as an RPC request and returns the reply's body. */
  def rpcRaw(routingKey: String, body: String, user: String = "tester"): String = withChannel { channel =>
    val replyQueue = channel.queueDeclare().getQueue
    val correlationId = UUID.randomUUID().toString
    val properties = new AMQP.BasicProperties.Builder().correlationId(correlationId).replyTo(replyQueue)
      .headers(Map[String, AnyRef]("user" -> user, "module" -> "test").asJava).build()
    channel.basicPublish("", routingKey, properties, body.getBytes(UTF_8))
    val (replyProperties, reply) = receive(channel, replyQueue).getOrElse(sys.error(s"No reply on $routingKey"))
    assert(replyProperties.getCorrelationId == correlationId)
    reply
  }

  def rpc(routingKey: String, message: JsValue, user: String = "tester"): JsValue =
    Json.parse(rpcRaw("materiel." + routingKey, message.toString, user))

  /** Runs statements without values, such as clearing the tables a test uses. */
  def sql(statements: String*): Unit = database.withConnection { implicit c =>
    statements.foreach(statement => SQL(statement).execute())
  }
}
