/*
 * Tests the subscriptionSituation handlers over RPC, called as user "sub". It covers creating and
 * listing situations, the last situation of each subscription, lookup by event and station, and
 * update and delete with their 404 replies. It also checks that deleting a situation removes the
 * sim situation it points to.
 */
package subscription

import anorm._
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test
import play.api.libs.json.{JsObject, JsValue, Json}
import support.Service

class SubscriptionSituationTest {
  private def rpc(handler: String, message: JsValue) = Service.rpc("subscriptionSituation." + handler, message, "sub")
  private def ids(handler: String, message: JsValue) = (rpc(handler, message) \\ "id").map(_.as[Int]).toSet

  @Test def situations(): Unit = {
    Service.sql("truncate mat_abonnements_situations", "truncate mat_sim_situations")
    val simId = Service.database.withConnection { implicit c =>
      // A sim situation is inserted first, so situation a can point to it through idSimSituation.
      SQL"insert into mat_sim_situations (idsim) values (4) returning idsituation".as(SqlParser.scalar[Int].single)
    }
    def create(s: JsObject) = {
      val reply = rpc("createSubscriptionSituation", s)
      assertEquals(1, (reply \ "insert").as[Int])
      (reply \ "id").as[Int]
    }
    val first = Json.obj("idSubscription" -> 1, "situationDate" -> 1000, "siteType" -> 1, "siteCode" -> 10,
      "eventCode" -> 5, "idSimSituation" -> simId)
    val a = create(first)
    val b = create(Json.obj("idSubscription" -> 1, "situationDate" -> 2000))
    val c = create(Json.obj("idSubscription" -> 2, "situationDate" -> 500))
    assertEquals(Set(a, b), ids("getSubscriptionSituations", Json.obj("id" -> 1)))
    // Subscription 1's last situation is b, at date 2000 against a's 1000; subscription 2 has only
    // c.
    assertEquals(Set(b, c), ids("getAllSubscriptionLastSituation", Json.obj("login" -> "sub")))
    // Only a carries event 5 at station type 1, code 10.
    assertEquals(Set(a), ids("getSubscriptionSituationByEvent", Json.obj("eventId" -> 5, "stationType" -> 1, "stationId" -> 10)))
    assertEquals(1, (rpc("updateSubscriptionSituation", first ++ Json.obj("id" -> a, "comment" -> "x")) \ "update").as[Int])
    val updated = (rpc("getSubscriptionSituations", Json.obj("id" -> 1)) \ 0).as[JsObject]
    // updateLogin is the caller header "sub", since the message holds no login.
    assertEquals(("x", "sub"), ((updated \ "comment").as[String], (updated \ "updateLogin").as[String]))
    // c + 1 does not exist, so the update answers 404.
    assertEquals(404, (rpc("updateSubscriptionSituation", first ++ Json.obj("id" -> (c + 1))) \ "error").as[Int])
    assertEquals(1, (rpc("deleteSubscriptionSituation", Json.obj("id" -> a)) \ "delete").as[Int])
    // Deleting a again answers 404, not 0.
    assertEquals(404, (rpc("deleteSubscriptionSituation", Json.obj("id" -> a)) \ "error").as[Int])
    assertEquals(Set(b), ids("getSubscriptionSituations", Json.obj("id" -> 1)))
    // Deleting a removed its linked sim situation too, leaving the table empty.
    assertEquals(0, Service.database.withConnection { implicit c =>
      SQL"select count(*) from mat_sim_situations".as(SqlParser.scalar[Int].single)
    })
  }
}
