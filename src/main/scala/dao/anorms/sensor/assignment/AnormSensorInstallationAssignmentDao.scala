/*
 * Reads sensor situation rows from mat_capteurs_situations, always restricted to typesite 7, and
 * parses each row with SensorSituation.parser. Each method opens its own connection for one query,
 * so nothing is kept between calls.
 */
package dao.anorms.sensor.assignment

import javax.inject.Inject

import anorm._
import dao.itf.sensor.assignment.SensorInstallationAssignmentDao
import fr.aquasys.daeau.materiel.domain.model.sensor.SensorSituation
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.db.Database

class AnormSensorInstallationAssignmentDao @Inject() (implicit logUtil: LogUtil, database: Database)
  extends SensorInstallationAssignmentDao {

  override def getAll: Seq[SensorSituation] = {
    database.withConnection { implicit connection =>
      SQL"""SELECT * FROM mat_capteurs_situations where typesite = 7""".as(SensorSituation.parser.*)
    }
  }

  /**
   * Returns None for an unmatched idcapteur; singleOpt throws if several typesite 7 rows share
   * that id.
   */
  override def get(id: Int): Option[SensorSituation] = {
    database.withConnection { implicit connection =>
      SQL"""select * from mat_capteurs_situations where idcapteur = $id
                 and typesite = 7""".as(SensorSituation.parser.singleOpt)
    }
  }

  /**
   * siteId is bound as a parameter and compared with codesite; no match gives an empty Seq.
   */
  override def getInstallationAssignements(siteId: Int): Seq[SensorSituation] = {
    database.withConnection { implicit connection =>
      SQL"""select * from mat_capteurs_situations where codesite = $siteId
                 and typesite = 7""".as(SensorSituation.parser.*)
    }
  }

  /**
   * Narrows get by codesite too, so the same idcapteur at a different site yields None.
   */
  override def getInstallationAssignement(id: Int, siteId: Int): Option[SensorSituation] = {
    database.withConnection { implicit connection =>
      SQL"""select * from mat_capteurs_situations where idcapteur = $id
                 and codesite = $siteId and typesite = 7""".as(SensorSituation.parser.singleOpt)
    }
  }

}
