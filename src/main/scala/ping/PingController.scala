package ping

import fr.aquasys.rabbitmq.api.RabbitMQ
import javax.inject.Inject
import play.api.libs.json.Json

/**
 * Answers materiel.ping, so that a caller can tell that the service is up.
 */
class PingController @Inject()(rabbitMQ: RabbitMQ) {
  rabbitMQ.rpc("materiel.ping", (_, _, _, _) => Json.obj("ping" -> "pong").toString())
}
