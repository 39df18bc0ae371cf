/*
 * Reads telecom situation rows from mat_telecom_situations with Anorm, keeping only rows with
 * typesite = 7 and parsing them with TelecomSituation.parser. Each method opens and releases its
 * own connection through withConnection, so no state carries between calls.
 */
package dao.anorms.telecom.assignment

import javax.inject.Inject

import dao.itf.telecom.assignment.TelecomInstallationAssignmentDao
import anorm._
import fr.aquasys.daeau.materiel.domain.model.telecom.TelecomSituation
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.db.Database

class AnormTelecomInstallationAssignmentDao @Inject()(implicit logUtil: LogUtil, database: Database) extends TelecomInstallationAssignmentDao {
  override def getAll: Seq[TelecomSituation] =
    database.withConnection { implicit c =>
      SQL"SELECT * FROM mat_telecom_situations where typesite = 7".as(TelecomSituation.parser.*)
    }

  /**
   * singleOpt returns None on no match and throws if several rows share this idtelecom.
   */
  override def get(id: Int): Option[TelecomSituation] =
    database.withConnection { implicit c =>
      SQL"""select * from mat_telecom_situations where idtelecom = $id
                 and typesite = 7""".as(TelecomSituation.parser.singleOpt)
    }

  override def getInstallationAssignements(siteId: Int): Seq[TelecomSituation] =
    database.withConnection { implicit c =>
      SQL"""select * from mat_telecom_situations where codesite = $siteId
                 and typesite = 7""".as(TelecomSituation.parser.*)
    }

  /**
   * Both values are bound parameters; the result is None unless exactly one row matches the SIM,
   * site and type together.
   */
  override def getInstallationAssignement(id: Int, siteId: Int): Option[TelecomSituation] =
    database.withConnection { implicit c =>
      SQL"""select * from mat_telecom_situations where idtelecom = $id
                 and codesite = $siteId and typesite = 7""".as(TelecomSituation.parser.singleOpt)
    }
}
