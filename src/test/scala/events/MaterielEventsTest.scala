/*
 * Exercises the materielEvents handlers over RPC. It covers creating events, listing them by
 * materiel or by exploitation, updating and deleting them, and the same cycle for event types.
 * Each test truncates its table first, so the ids it gets back are the only rows present.
 */
package events

import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test
import play.api.libs.json.{JsArray, JsValue, Json}
import support.Service

class MaterielEventsTest {
  private def rpc(handler: String, message: JsValue) = Service.rpc("materielEvents." + handler, message)
  /**
   * The \\ operator collects every "id" field anywhere in the reply. Comparing them as a set
   * ignores order.
   */
  private def ids(handler: String, id: Int) = (rpc(handler, Json.obj("id" -> id)) \\ "id").map(_.as[Int]).toSet

  @Test def eventsOfMaterielAndExploitation(): Unit = {
    Service.sql("truncate mat_evenements")
    val data = Json.obj("materielId" -> 7, "exploitationId" -> 3, "comment" -> "a", "eventDate" -> 1000)
    // Two identical events are created and must still get distinct ids.
    val Seq(a, b) = Seq(1, 2).map(_ => (rpc("createEvent", Json.obj("data" -> data, "login" -> "u")) \ "id").as[Int])
    assertEquals(Set(a, b), ids("getEventsByMaterielId", 7))
    assertEquals(Set(a, b), ids("getEventsByExploitationId", 3))
    assertEquals(Set(), ids("getEventsByExploitationId", 4))
    // The id is sent both at the top level and inside data. The reply's "update" is the count of
    // rows changed.
    assertEquals(1, (rpc("updateEvent", Json.obj("id" -> a, "login" -> "v", "data" -> (data + ("id" -> Json.toJson(a)) +
      ("comment" -> Json.toJson("b"))))) \ "update").as[Int])
    val updated = rpc("getAllEvents", Json.obj()).as[JsArray].value.find(e => (e \ "id").as[Int] == a).get
    // The caller's login "v" from the update is stored as updateLogin.
    assertEquals(("b", "v"), ((updated \ "comment").as[String], (updated \ "updateLogin").as[String]))
    assertEquals(1, (rpc("deleteEvent", Json.obj("id" -> b)) \ "delete").as[Int])
    // After b was deleted, only a is left for materiel 7, so the count deleted is 1.
    assertEquals(1, (rpc("deleteEventsByMaterielId", Json.obj("id" -> 7)) \ "delete").as[Int])
    assertEquals(Set(), ids("getEventsByMaterielId", 7))
    // createEvent without a login answers 400.
    assertEquals(400, (rpc("createEvent", Json.obj("data" -> data)) \ "error").as[Int])
  }

  @Test def eventTypes(): Unit = {
    Service.sql("truncate mat_evenements_types")
    val id = (rpc("createEventsType", Json.obj("data" -> Json.obj("label" -> "Panne"), "login" -> "u")) \ "id").as[Int]
    assertEquals(Seq("Panne"), (rpc("getAllEventsTypes", Json.obj()) \\ "label").map(_.as[String]))
    // The truncated table holds only id, so id + 1 gives 404.
    assertEquals(404, (rpc("getEventsType", Json.obj("id" -> (id + 1))) \ "error").as[Int])
    assertEquals(1, (rpc("updateEventsType", Json.obj("id" -> id, "login" -> "v",
      "data" -> Json.obj("id" -> id, "label" -> "Vol"))) \ "update").as[Int])
    assertEquals("Vol", (rpc("getEventsType", Json.obj("id" -> id)) \ "label").as[String])
    assertEquals(1, (rpc("deleteEventsType", Json.obj("id" -> id)) \ "delete").as[Int])
    assertEquals(404, (rpc("getEventsType", Json.obj("id" -> id)) \ "error").as[Int])
  }
}
