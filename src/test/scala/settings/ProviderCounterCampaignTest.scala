/*
 * Seeds providers, counters and campaign materiel with SQL, then checks that the read handlers
 * return those rows.
 */
package settings

import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test
import play.api.libs.json.Json
import anorm._
import support.Service.{database, rpc, sql}

class ProviderCounterCampaignTest {
  @Test def providersCountersAndCampaignMaterielAreRead(): Unit = {
    sql("truncate mat_fournisseurs, mat_compteurs, mat_campagnes_materiels")
    database.withConnection { implicit c =>
      Seq(1 -> "Acme", 2 -> "Hydro").foreach { case (id, n) => SQL"insert into mat_fournisseurs values ($id, $n)".execute() }
      SQL"insert into mat_compteurs values (${5}, ${"C5"})".execute()
      Seq((1, "central", 3), (1, "sensor", 4), (2, "sim", 9)).foreach { case (cp, t, m) =>
        SQL"insert into mat_campagnes_materiels values ($cp, $t, $m)".execute()
      }
    }
    // Both providers come back, Acme before Hydro.
    assertEquals(Seq("Acme", "Hydro"), (rpc("provider.getAll", Json.obj()) \\ "name").map(_.as[String]))
    assertEquals(Json.obj("id" -> 2, "name" -> "Hydro"), rpc("provider.get", Json.obj("id" -> 2)))
    // A provider id that does not exist answers 404.
    assertEquals(404, (rpc("provider.get", Json.obj("id" -> 7)) \ "error").as[Int])
    assertEquals(Json.arr(Json.obj("id" -> 5, "name" -> "C5")), rpc("counter.getAll", Json.obj()))
    val mats = rpc("materielCampaign.getCampaignMateriels", Json.obj("id" -> 1))
    // Campaign 1 returns materiel 3 and 4 even though they are of different types. Campaign 2's
    // sim 9 is left out.
    assertEquals(Set(3, 4), (mats \\ "idMateriel").map(_.as[Int]).toSet)
  }
}
