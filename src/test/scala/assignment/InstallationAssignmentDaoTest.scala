/*
 * Checks that seven installation assignment DAOs behave alike: each reads only situations of site
 * type 7, and equipment pictures get ids one above the highest existing one. The DAOs come from
 * the application's injector and are called through one structural type, so a single loop drives
 * them all against their own tables and key columns.
 */
package assignment

import anorm._
import dao.itf.central.assignment.CentralInstallationAssignmentDao
import dao.itf.equipment.assignment.EquipmentInstallationAssignmentDao
import dao.itf.powerSupply.assignment.PowerSupplyInstallationAssignmentDao
import dao.itf.sensor.assignment.SensorInstallationAssignmentDao
import dao.itf.sim.assignment.SimInstallationAssignmentDao
import dao.itf.telecom.assignment.TelecomInstallationAssignmentDao
import dao.itf.variousMateriel.assignment.VariousInstallationAssignmentDao
import domain.EquipmentPicture
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test
import support.Service

import scala.language.reflectiveCalls
import scala.reflect.ClassTag

class InstallationAssignmentDaoTest {
  /**
   * The four read methods each DAO must have. They are called reflectively, so a DAO missing one
   * of them fails only when the call runs, not at compile time.
   */
  private type Dao = {
    def getAll: Seq[Any]
    def get(id: Int): Option[Any]
    def getInstallationAssignements(siteId: Int): Seq[Any]
    def getInstallationAssignement(id: Int, siteId: Int): Option[Any]
  }
  /**
   * The ClassTag lets the injector look up T. The cast to the structural type is not checked
   * against those methods.
   */
  private def dao[T: ClassTag]: Dao = Service.app.injector.instanceOf[T].asInstanceOf[Dao]

  @Test def eachDaoReadsOnlyInstallationSituations(): Unit = Seq(
    ("mat_centrales_situations", "idcentrale", dao[CentralInstallationAssignmentDao]),
    ("mat_capteurs_situations", "idcapteur", dao[SensorInstallationAssignmentDao]),
    ("mat_batteries_situations", "idbatterie", dao[PowerSupplyInstallationAssignmentDao]),
    ("mat_telecom_situations", "idtelecom", dao[TelecomInstallationAssignmentDao]),
    ("mat_sim_situations", "idsim", dao[SimInstallationAssignmentDao]),
    ("mat_equipements_situations", "idequipement", dao[EquipmentInstallationAssignmentDao]),
    ("mat_divers_situations", "id", dao[VariousInstallationAssignmentDao])
  ).foreach { case (table, column, d) =>
    // The table is truncated first, so every count below sees only the four rows inserted here.
    Service.sql(s"truncate $table")
    Service.database.withConnection { implicit c =>
      // Site 5 holds 10 and 11 as an installation and 12 as a piezometer; 13 is at installation 6.
      SQL"insert into #$table (#$column, typesite, codesite) values (10, 7, 5), (11, 7, 5), (12, 1, 5), (13, 7, 6)".execute()
    }
    // Site 5 holds 10 and 11 as installations, giving 2. getAll finds 10, 11 and 13, giving 3,
    // because the piezometer row 12 is left out.
    assertEquals(2, d.getInstallationAssignements(5).size, table)
    assertEquals(3, d.getAll.size, table)
    assertTrue(d.get(10).isDefined && d.getInstallationAssignement(10, 5).isDefined, table)
    // 12 is not an installation, 99 does not exist, 10 is not at site 6, and 99 is not at site 5,
    // so all four give None.
    assertEquals(Seq(None, None, None, None), Seq(d.get(12), d.get(99), d.getInstallationAssignement(10, 6), d.getInstallationAssignement(99, 5)), table)
  }

  @Test def equipmentPicturesAreNumberedFromTheHighestIdPlusOne(): Unit = {
    val d = Service.app.injector.instanceOf[EquipmentInstallationAssignmentDao]
    Service.sql("truncate mat_equipements_photos")
    // On an empty table, the first picture gets id 1, whatever id is passed in.
    assertEquals((1, 1), d.createEquipmentPicture(EquipmentPicture(0, 4, "a.jpg", None)))
    Service.database.withConnection { implicit c => SQL"insert into mat_equipements_photos values (7, 5, 'b.jpg', null)".execute() }
    // The picture with id 7 belongs to equipment 5, yet the next id is 8: numbering runs across
    // all equipments, not per equipment.
    assertEquals((8, 1), d.createEquipmentPicture(EquipmentPicture(0, 4, "c.jpg", Some("c"))))
    // getEquipmentPicturesId returns only equipment 4's pictures, so equipment 5's b.jpg is
    // missing here but counted by getEquipmentsPictures below.
    assertEquals(Seq(1 -> "a.jpg", 8 -> "c.jpg"), d.getEquipmentPicturesId(4).map(p => p.pictureId -> p.location).sortBy(_._1))
    assertEquals(Seq(1, 7, 8), d.getEquipmentsPictures.map(_.pictureId).sorted)
  }
}
