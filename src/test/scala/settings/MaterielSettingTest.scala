/*
 * Tests the materielSetting handlers over RPC: materiel types filed under the MAT_SITUATIONS_STATE
 * or MAT_TYPE category, and setting rules. Each test truncates its table first, so the label sets
 * compared hold only what the test created.
 */
package settings

import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test
import play.api.libs.json.{JsValue, Json}
import support.Service.{rpc, sql}

class MaterielSettingTest {
  private def labels(v: JsValue) = (v \\ "label").map(_.as[String]).toSet
  private def create(label: String, field: String) =
    (rpc("materielSetting.createMatType", Json.obj("type" -> Json.obj("label" -> label), "field" -> field,
      "login" -> "tester")) \ "id").as[Int]

  @Test def typesAreCreatedListedByCategoryReadAndUpdated(): Unit = {
    // restart identity resets the id sequence together with the rows.
    sql("truncate mat_types restart identity")
    val state = create("In service", "MAT_SITUATIONS_STATE")
    val kind = create("Logger", "MAT_TYPE")
    // getAll returns only the MAT_SITUATIONS_STATE types and getType only the MAT_TYPE ones;
    // getAllMatType returns both.
    assertEquals(Set("In service"), labels(rpc("materielSetting.getAll", Json.obj())))
    assertEquals(Set("Logger"), labels(rpc("materielSetting.getType", Json.obj())))
    assertEquals(Set("In service", "Logger"), labels(rpc("materielSetting.getAllMatType", Json.obj())))
    assertEquals("In service", (rpc("materielSetting.get", Json.obj("id" -> state)) \ "label").as[String])
    // get finds only MAT_SITUATIONS_STATE types, so a MAT_TYPE id answers 404 just like a missing
    // id.
    assertEquals(404, (rpc("materielSetting.get", Json.obj("id" -> kind)) \ "error").as[Int])
    assertEquals(404, (rpc("materielSetting.get", Json.obj("id" -> 999)) \ "error").as[Int])
    val upd = rpc("materielSetting.updateMatType", Json.obj("type" -> Json.obj("id" -> state, "label" -> "Broken"), "login" -> "x"))
    assertEquals(1, (upd \ "update").as[Int])
    assertEquals("Broken", (rpc("materielSetting.get", Json.obj("id" -> state)) \ "label").as[String])
    // Types without ids are created. The reply's result counts the 2 new ones, and the existing
    // Logger is kept.
    val bulk = rpc("materielSetting.updateType", Json.obj("types" -> Seq(Json.obj("label" -> "Pump"), Json.obj("label" -> "Probe")), "login" -> "x"))
    assertEquals(2, (bulk \ "result").as[Int])
    assertEquals(Set("Logger", "Pump", "Probe"), labels(rpc("materielSetting.getType", Json.obj())))
  }

  @Test def settingRulesAreCreatedUnderTheCallerAndListed(): Unit = {
    sql("truncate mat_regles_parametrage")
    val rules = Json.obj("rules" -> Seq(Json.obj("label" -> "r1", "value" -> "v")), "user" -> "other")
    // The rule is stored under the caller header "boss", not the "user" field "other".
    assertEquals(1, (rpc("materielSetting.createAllSettingRule", rules, "boss") \ "insert").as[Int])
    // The "user" field is still required: without it, the call answers 400.
    assertEquals(400, (rpc("materielSetting.createAllSettingRule", rules - "user") \ "error").as[Int])
    val all = rpc("materielSetting.getAllSettingRule", Json.obj())
    assertEquals(Seq("boss"), (all \\ "login").map(_.as[String]))
    assertEquals(Seq("r1"), (all \\ "label").map(_.as[String]))
  }
}
