/*
 * Checks the RPC path itself: ping answers, a body that is not JSON gets a 400 error reply, and
 * the service keeps answering afterwards. Error replies carry 400 unless a handler gives its own
 * code.
 */
package core

import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test
import play.api.libs.json.{JsObject, Json}
import support.Service

class TransportTest {
  @Test def pingAnswersAndABodyThatIsNotJsonGetsAnErrorReply(): Unit = {
    assertEquals(Json.obj("ping" -> "pong"), Service.rpc("ping", Json.obj()))
    // rpcRaw takes the full routing key and sends the raw text, because Service.rpc would send
    // JSON.
    val error = Json.parse(Service.rpcRaw("materiel.provider.getAll", "not json"))
    assertEquals(400, (error \ "error").as[Int])
    assertTrue(Service.rpc("provider.getAll", Json.obj()).asOpt[Seq[JsObject]].isDefined)
  }

  @Test def errorRepliesCarryTheDefaultOrTheGivenCode(): Unit = {
    val invalid = Service.rpc("provider.get", Json.obj("id" -> "x"))
    assertEquals(400, (invalid \ "error").as[Int])
    assertTrue((invalid \ "message").as[String].contains("error"))
    // A type with no id makes updateType answer 500 instead of the default 400.
    val noId = Service.rpc("variousMateriel.updateType", Json.obj("user" -> "tester", "type" -> Json.obj()))
    assertEquals(500, (noId \ "error").as[Int])
  }
}
