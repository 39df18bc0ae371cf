/*
 * Tests the materiel lookups by piezometer event, by station, for maintenance and for monitoring.
 * Each test seeds the eight materiel kinds and their situations directly with SQL. put takes an
 * index into kinds, and clear truncates every table these tests write.
 */
package materiel

import anorm._
import anorm.JodaParameterMetaData._
import org.joda.time.DateTime
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test
import play.api.libs.json._
import support.Service

class MaterielStationTest {
  // Materiel tables of the eight kinds: (table, key, key of its situations).
  val kinds = Seq(("mat_centrales", "idcentrale", "idcentrale"), ("mat_capteurs", "idcapteur", "idcapteur"),
    ("mat_batteries", "idbatterie", "idbatterie"), ("mat_telecom", "idtelecom", "idtelecom"), ("mat_sim", "idsim", "idsim"),
    ("mat_equipements", "idequipement", "idequipement"), ("mat_divers", "iddivers", "id"),
    ("mat_abonnements", "idabonnement", "idabonnement"))
  /**
   * The default start of a situation, earlier than every date the lookups ask about.
   */
  val old = new DateTime(2020, 1, 1, 0, 0)

  /**
   * Truncates 20 tables: four shared ones, plus each kind's table and its _situations table.
   */
  def clear(): Unit = Service.sql(("piezometres_evenements" +: "utilisateurs" +: "utilisateurs_stations_suivies" +: "mat_cles" +:
    kinds.flatMap(k => Seq(k._1, k._1 + "_situations"))).map("truncate " + _): _*)

  // Materiel id of kind k administered by admin, with a situation at site (type, code) from `from` to `to`.
  def put(k: Int, id: Int, site: (Int, Int), from: DateTime = old, to: Option[DateTime] = None, etat: Int = 1,
          admin: Int = 0): Unit = Service.database.withConnection { implicit c =>
    // The index k runs from 0 for centrals to 7 for subscriptions, in the order of kinds.
    val (t, key, sk) = kinds(k)
    // on conflict do nothing lets put be called again for the same id to add another situation
    // without failing on the materiel row.
    SQL"insert into #$t (#$key, administrateur) values ($id, $admin) on conflict do nothing".execute()
    SQL"""insert into #${t}_situations (#$sk, dtesituation, dtefin, etat, typesite, codesite)
          values ($id, $from, $to, $etat, ${site._1}, ${site._2})""".execute()
  }

  /**
   * Turns a reply array into (materielType, id) pairs, so both the kind and the order are checked.
   */
  def pairs(r: JsValue, id: String = "idMateriel") = r.as[Seq[JsObject]].map(o => ((o \ "materielType").as[String], (o \ id).as[Int]))

  @Test def materielAtPiezometerEvent(): Unit = {
    clear()
    Service.sql("insert into piezometres_evenements values (10, 100, null)")
    (0 to 7).foreach { k => put(k, 1, (1, 100)); put(k, 2, (1, 100), new DateTime(2022, 1, 1, 0, 0)); put(k, 3, (1, 200)) }
    val r = Service.rpc("materielEvent.getMaterielByPiezometerEvent", Json.obj("id" -> 10, "date" -> new DateTime(2021, 1, 1, 0, 0).getMillis))
    Seq("centrals", "sensors", "powerSupplies", "telecoms", "sims", "equipments", "variousMateriels", "subscriptions")
      .foreach(l => assertEquals(Seq(1), (r \ l).as[Seq[JsObject]].map(o => (o \ "id").as[Int]), l))
  }

  @Test def materielByStationsAndKeys(): Unit = {
    clear()
    // The site types put here are 1, 3, 4, 2 and 7, matching the piezometer, qualitometer,
    // hydrological station, pluviometer and installation lookups below.
    put(0, 1, (1, 100)); put(1, 2, (3, 100)); put(3, 3, (4, 100)); put(4, 4, (2, 100)); put(5, 5, (7, 100)); put(6, 6, (1, 101))
    // Central 7 left site (1, 100) at the start of 2021 and moved to (1, 200). The piezometer
    // lookup leaves it out, so a situation that has ended does not count.
    put(0, 7, (1, 100), to = Some(new DateTime(2021, 1, 1, 0, 0))); put(0, 7, (1, 200), new DateTime(2021, 1, 1, 0, 0))
    def get(handler: String, key: String, ids: Int*) =
      pairs(Service.rpc("materielStation.getMaterielsBy" + handler, Json.obj("user" -> "u", key -> ids)))
    // Station 101 adds various materiel 6, so results are gathered over every id given.
    assertEquals(Seq("central" -> 1, "variousMateriel" -> 6), get("Piezometers", "piezometerIds", 100, 101))
    assertEquals(Seq("sensor" -> 2), get("Qualitometers", "qualitometerIds", 100))
    assertEquals(Seq("telecom" -> 3), get("HydrologicalStation", "hydrologicalStationIds", 100))
    assertEquals(Seq("sim" -> 4), get("Pluviometers", "pluviometerIds", 100))
    assertEquals(Seq("equipment" -> 5), get("Installations", "installationIds", 100))
    // With no ids, the reply is an empty list.
    assertEquals(Nil, get("Piezometers", "piezometerIds"))
    Service.sql("insert into mat_cles values (1, 'key', 2, 'S1')")
    assertEquals(Json.arr(Json.obj("id" -> 1, "name" -> "key", "provider" -> 2, "serialNumber" -> "S1")),
      Service.rpc("materielStation.getKeys", Json.obj()))
  }

  @Test def maintenanceMateriel(): Unit = {
    clear()
    // Kinds 6, 4, 3, 2, 1 and 0 get ids k + 1 with state 3. The reply below is ordered by kind,
    // not by the order they were inserted.
    Seq(6, 4, 3, 2, 1, 0).foreach(k => put(k, k + 1, (1, 100), etat = 3))
    // Central 9 has state 1 and is not expected. Power supply 8 also has state 1, but its
    // situation began in 2000 and it gets a dureealimentation of 30 next, and it is expected.
    put(0, 9, (1, 100)); put(2, 8, (1, 100), new DateTime(2000, 1, 1, 0, 0))
    Service.sql("update mat_batteries set dureealimentation = 30 where idbatterie = 8")
    assertEquals(Seq("central" -> 1, "sensor" -> 2, "powerSupply" -> 3, "powerSupply" -> 8, "telecom" -> 4, "sim" -> 5,
      "variousMateriel" -> 7), pairs(Service.rpc("monitoredMateriel.getMaintenanceMateriel", Json.obj())))
  }

  @Test def monitoredMateriel(): Unit = {
    clear()
    // 'adm' and 'usr' both follow station (1, 100), and 'usr' also follows (3, 100).
    Service.sql("insert into utilisateurs values ('adm', '1', null), ('usr', '0', 5)",
      "insert into utilisateurs_stations_suivies values ('adm', 1, 100), ('usr', 1, 100), ('usr', 3, 100)")
    put(0, 1, (1, 100), admin = 5); put(1, 2, (1, 100), admin = 6); put(5, 3, (3, 100), admin = 5)
    put(6, 4, (1, 100), admin = 5); put(0, 5, (1, 200), admin = 5)
    def get(login: String) = Service.rpc("monitoredMateriel.getMonitoredMateriel", Json.obj("login" -> login))
    // 'adm' gets materiel 1, 2 and 4 at (1, 100) whatever its administrateur. Central 5 at (1,
    // 200) and equipment 3 are left out.
    assertEquals(Seq("central" -> 1, "sensor" -> 2, "variousMateriel" -> 4), pairs(get("adm")))
    // 'usr' gets only materiel whose administrateur is 5, at stations it follows. Sensor 2, with
    // administrateur 6, is left out.
    assertEquals(Seq("central" -> 1, "variousMateriel" -> 4, "equipment" -> 3), pairs(get("usr")))
    // A login with no user row answers 400.
    assertEquals(400, (get("nobody") \ "error").as[Int])
  }
}
