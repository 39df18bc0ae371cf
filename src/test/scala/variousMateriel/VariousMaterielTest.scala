/*
 * Tests the variousMateriel handlers over RPC. It covers listing and reading filtered by user,
 * creating, updating and deleting with conflicts on duplicate references, and types and
 * exploitation lists. clear empties the tables and adds two users: 'adm' and 'usr', where 'usr'
 * holds PIEZO_ALL. The helpers build each handler's message and pull out ids or error codes.
 */
package variousMateriel

import anorm._
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test
import play.api.libs.json.{JsValue, Json}
import play.api.libs.json.Json.JsValueWrapper
import support.Service

class VariousMaterielTest {
  private def rpc(h: String, m: JsValue) = Service.rpc("variousMateriel." + h, m)
  private def ids(h: String, m: JsValue) = (rpc(h, m) \\ "id").map(_.as[Int]).toSet
  private def error(h: String, m: JsValue) = (rpc(h, m) \ "error").as[Int]
  private def create(fields: (String, JsValueWrapper)*) =
    (rpc("createVariousMateriel", Json.obj("login" -> "t", "variousMateriel" -> Json.obj(fields: _*))) \ "id").as[Int]
  private def read(id: Int, login: String) = rpc("getVariousMateriel", Json.obj("id" -> id, "login" -> login))
  private def clear(): Unit = Service.sql("truncate mat_divers, mat_divers_situations, mat_divers_types, mat_divers_exploitations",
    "truncate utilisateurs, utilisateurs_habilitations", "insert into utilisateurs values ('adm', '1', null), ('usr', '0', 7)",
    "insert into utilisateurs_habilitations values ('usr', 'PIEZO_ALL')")

  @Test def listingAndReadingFollowRights(): Unit = {
    clear()
    // a and d have administrator 7 and b and c have 9; c and d share equipment 50, and e has
    // neither field.
    val (a, b, c, d, e) = (create("administrator" -> 7), create("administrator" -> 9),
      create("administrator" -> 9, "equipmentId" -> 50), create("administrator" -> 7, "equipmentId" -> 50), create())
    // b gets an open situation at site type 1 and c one at site type 2; e's situation at site type
    // 1 ended at 1000.
    Service.rpc("variousSituation.createAllVariousSituation", Json.arr(Json.obj("idVarious" -> b, "siteType" -> 1),
      Json.obj("idVarious" -> c, "siteType" -> 2), Json.obj("idVarious" -> e, "siteType" -> 1, "situationEndDate" -> 1000)))
    def list(login: String, withEquipment: Boolean) =
      ids("getAllVariousMateriels", Json.obj("login" -> login, "withEquipment" -> withEquipment))
    assertEquals(Set(a, b, c, d, e), list("adm", true))
    // Without withEquipment, materiel that carries an equipmentId (c and d) is left out, even for
    // 'adm'.
    assertEquals(Set(a, b, e), list("adm", false))
    // 'usr' gets a, whose administrator is 7, and b, with its open situation at site type 1. e is
    // left out because its situation has ended.
    assertEquals(Set(a, b), list("usr", false))
    assertEquals(Set(a, b, c, d), list("usr", true)) // c is linked to d by their equipment
    // An unknown login gets nothing.
    assertEquals(Set(), list("nobody", true))
    // 'usr' may read a and b, while e is read as 'adm'.
    assertEquals(Seq(a, b, e), Seq(a, b, e).map(id => (read(id, if (id == e) "adm" else "usr") \ "id").as[Int]))
    // 'usr' cannot read e and gets 404, the same answer as for an id that does not exist.
    assertEquals(404, (read(e, "usr") \ "error").as[Int])
    assertEquals(404, (read(e + 1, "adm") \ "error").as[Int])
  }

  @Test def createUpdateDelete(): Unit = {
    clear()
    val a = create("reference" -> "R1")
    // Creating with a reference that is already used answers 409.
    assertEquals(409, error("createVariousMateriel", Json.obj("login" -> "t", "variousMateriel" -> Json.obj("reference" -> "R1"))))
    val (b, inEquipment) = (create("reference" -> "R2"), create("equipmentId" -> 5))
    def update(id: Int, ref: String) = rpc("updateVariousMateriel",
      Json.obj("id" -> id, "login" -> "u", "variousMateriel" -> Json.obj("reference" -> ref, "materielType" -> 2)))
    // Giving b the reference R1, which a already holds, answers 409.
    assertEquals(409, (update(b, "R1") \ "error").as[Int])
    // Updating a to its own R1 succeeds, and so does inEquipment, which carries an equipmentId.
    assertEquals(Seq(1, 1), Seq(a, inEquipment).map(id => (update(id, "R1") \ "update").as[Int]))
    assertEquals(404, (update(b + 9, "R3") \ "error").as[Int])
    // modificationUser is the login of the update.
    assertEquals(("R1", 2, "u"), Some(read(a, "adm")).map(j =>
      ((j \ "reference").as[String], (j \ "materielType").as[Int], (j \ "modificationUser").as[String])).get)
    assertEquals(1, (rpc("deleteVariousMateriel", Json.obj("id" -> b)) \ "delete").as[Int])
    assertEquals(404, (read(b, "adm") \ "error").as[Int])
  }

  @Test def typesAndExploitationLists(): Unit = {
    clear()
    // Type messages carry the caller as "user", not "login".
    def createType(category: Int) = (rpc("createType", Json.obj("user" -> "t", "type" -> Json.obj("category" -> category))) \ "id").as[Int]
    val (pump, counter, unused) = (createType(1), createType(1), createType(3))
    def updateType(id: Int) = rpc("updateType", Json.obj("user" -> "t", "type" -> Json.obj("materielType" -> id, "category" -> 2)))
    assertEquals(1, (updateType(counter) \ "update").as[Int])
    // An id past the last created type answers 404.
    assertEquals(404, (updateType(unused + 1) \ "error").as[Int])
    assertEquals(2, (rpc("getType", Json.obj("id" -> counter)) \ "category").as[Int])
    assertEquals(404, error("getType", Json.obj("id" -> (unused + 1))))
    assertEquals(Set(pump, counter, unused), (rpc("getTypes", Json.obj()) \\ "materielType").map(_.as[Int]).toSet)
    // A type with no materiel is deleted and the count is 1.
    assertEquals(1, (rpc("deleteType", Json.obj("id" -> unused, "login" -> "t")) \ "delete").as[Int])
    val (p, k, o) = (create("materielType" -> pump), create("materielType" -> counter), create())
    assertEquals(Set(p), ids("getAllMaterielFromType", Json.obj("id" -> pump)))
    // A type that is still used by materiel answers 206 and is kept, with an endDate set.
    assertEquals(206, error("deleteType", Json.obj("id" -> pump, "login" -> "t")))
    assertTrue((rpc("getType", Json.obj("id" -> pump)) \ "endDate").isDefined)
    Service.database.withConnection { implicit c =>
      // All three materiels are put in exploitation 3.
      Seq(p, k, o).foreach(id => SQL"insert into mat_divers_exploitations values ($id, 3)".execute())
    }
    val s = (Service.rpc("variousSituation.createVariousSituation", Json.obj("idVarious" -> p)) \ "id").as[Int]
    val three = Json.obj("id" -> 3)
    // pump keeps category 1 and counter was moved to category 2, so the pumps list holds p and the
    // counters list holds k. The full list holds all three, and the last situation is s.
    assertEquals(Seq(Set(p), Set(k), Set(p, k, o), Set(s)), Seq("getExploitationPumps", "getExploitationCounters",
      "getExploitationVariousMats", "getExploitationLastSituation").map(ids(_, three)))
    // Exploitation 4 holds no materiel, so its list is empty.
    assertEquals(Set(), ids("getExploitationVariousMats", Json.obj("id" -> 4)))
  }
}
