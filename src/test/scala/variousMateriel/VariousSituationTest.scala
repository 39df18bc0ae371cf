/*
 * Runs the variousSituation and variousAssignment handlers through support.Service, after
 * resetting tables with Service.sql. The first test seeds two users, creates situations for
 * materiel 1 and 2, then checks lookups by id, event, site and materiel. It also checks per-user
 * filtering of last situations, then update and delete. The second test creates one situation per
 * station kind and checks every assignment lookup for each kind. The helpers prefix the handler
 * name, and the caller defaults to "tester".
 */
package variousMateriel

import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test
import play.api.libs.json.{JsValue, Json}
import support.Service

class VariousSituationTest {
  private def rpc(h: String, m: JsValue, user: String = "tester") = Service.rpc("variousSituation." + h, m, user)
  /**
   * The recursive \\ gathers every "id" field at any depth of the reply, and the set drops order
   * and duplicates.
   */
  private def ids(h: String, m: JsValue, user: String = "tester") = (rpc(h, m, user) \\ "id").map(_.as[Int]).toSet

  @Test def situations(): Unit = {
    Service.sql("truncate mat_divers, mat_divers_situations, utilisateurs, utilisateurs_habilitations",
      "insert into utilisateurs values ('adm', '1', null), ('usr', '0', null)",
      "insert into utilisateurs_habilitations values ('usr', 'PIEZO_ALL')")
    val first = Json.obj("idVarious" -> 1, "situationDate" -> 1000, "siteType" -> 1, "siteCode" -> 10, "eventCode" -> 5)
    val a = (rpc("createVariousSituation", first) \ "id").as[Int]
    // The first entry is a second situation for materiel 1, with an end date and no site; the
    // second entry puts materiel 2 at site type 2, code 10.
    assertEquals(2, (rpc("createAllVariousSituation", Json.arr(Json.obj("idVarious" -> 1, "situationEndDate" -> 1000),
      Json.obj("idVarious" -> 2, "siteType" -> 2, "siteCode" -> 10))) \ "insert").as[Int])
    // Removing a leaves the situation created by createAll; head assumes exactly one remains.
    val old = (ids("getVariousSituations", Json.obj("id" -> 1)) - a).head
    val other = ids("getVariousSituations", Json.obj("id" -> 2)).head
    assertEquals(1000L, (rpc("getVariousSituation", Json.obj("id" -> old)) \ "situationEndDate").as[Long])
    assertEquals(404, (rpc("getVariousSituation", Json.obj("id" -> 0)) \ "error").as[Int])
    assertEquals(Set(a), ids("getVariousSituationByEvent", Json.obj("eventId" -> 5, "stationType" -> 1, "stationId" -> 10)))
    // The other situation shares site code 10 but has site type 2, so the site type must take part
    // in the match.
    assertEquals(Set(a), ids("getLastVariousSituation", Json.obj("siteCode" -> 10, "siteType" -> 1)))
    assertEquals(a, (rpc("getLastVariousSituationByVarious", Json.obj("id" -> 1)) \ "id").as[Int])
    // The "adm" caller gets both materiels' last situations. The "usr" caller has only the
    // PIEZO_ALL row from the setup and gets just a, which sits at site type 1.
    assertEquals(Set(a, other), ids("getAllVariousLastSituation", Json.obj("login" -> "adm"), "adm"))
    assertEquals(Set(a), ids("getAllVariousLastSituation", Json.obj("login" -> "usr"), "usr"))
    // Sends the whole first object plus a comment and is reused for both a and the missing id 0.
    def update(id: Int) = rpc("updateVariousSituation", Json.obj("id" -> id, "situation" -> (first ++ Json.obj("comment" -> "x"))))
    assertEquals(1, (update(a) \ "update").as[Int])
    assertEquals(404, (update(0) \ "error").as[Int])
    val updated = rpc("getVariousSituation", Json.obj("id" -> a))
    // The update records the default caller "tester" as updateLogin.
    assertEquals(("x", "tester"), ((updated \ "comment").as[String], (updated \ "updateLogin").as[String]))
    assertEquals(1, (rpc("deleteVariousSituation", Json.obj("id" -> old)) \ "delete").as[Int])
    assertEquals(Set(a), ids("getVariousSituations", Json.obj("id" -> 1)))
  }

  @Test def assignmentLookupsForEachStationKind(): Unit = {
    Service.sql("truncate mat_divers_situations")
    // Each idVarious equals its site type, so one number checks both fields of a lookup.
    val kinds = Seq("Piezometer" -> 1, "Pluviometer" -> 2, "Qualitometer" -> 3, "Hydrometry" -> 4, "Installation" -> 7)
    // Every situation sits on site code 10, so station lookups differ only by site type.
    kinds.foreach { case (_, t) => rpc("createVariousSituation", Json.obj("idVarious" -> t, "siteType" -> t, "siteCode" -> 10)) }
    def get(h: String, m: JsValue) = Service.rpc("variousAssignment." + h, m)
    kinds.foreach { case (k, t) =>
      // Gives, for example, getVariousAssignmentPiezometers, but getVariousAssignmentHydrometries
      // for Hydrometry.
      val all = "getVariousAssignment" + (if (k == "Hydrometry") "Hydrometries" else k + "s")
      // The all-lookup for a kind must return exactly that kind's single situation.
      assertEquals(Seq(t), (get(all, Json.obj()) \\ "idVarious").map(_.as[Int]))
      assertEquals(t, (get("getVariousAssignment" + k, Json.obj("id" -> t)) \ "siteType").as[Int])
      assertEquals(404, (get("getVariousAssignment" + k, Json.obj("id" -> 99)) \ "error").as[Int])
      assertEquals(Seq(t), (get(s"get${k}VariousAssignments", Json.obj("id" -> 10)) \\ "siteType").map(_.as[Int]))
      assertEquals(t, (get(s"get${k}VariousAssignment", Json.obj("id" -> t, "siteId" -> 10)) \ "idVarious").as[Int])
      // Site 11 holds no situation, so the station-specific lookup reports 404.
      assertEquals(404, (get(s"get${k}VariousAssignment", Json.obj("id" -> t, "siteId" -> 11)) \ "error").as[Int])
    }
  }
}
