/*
 * Reads power supply situation rows from mat_batteries_situations, always restricted to rows whose
 * typesite is 7, and turns each row into a PowerSupplySituation through its parser. Every method
 * borrows a connection through withConnection for a single query and releases it when the block
 * ends, so calls share no state and can run in any order.
 */
package dao.anorms.powerSupply.assignment

import javax.inject.Inject

import anorm._
import dao.itf.powerSupply.assignment.PowerSupplyInstallationAssignmentDao
import fr.aquasys.daeau.materiel.domain.model.powerSupply.PowerSupplySituation
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.db.Database

class AnormPowerSupplyInstallationAssignmentDao @Inject() (implicit logUtil: LogUtil, database: Database)
    extends PowerSupplyInstallationAssignmentDao {

  override def getAll: Seq[PowerSupplySituation] = {
    database.withConnection { implicit connection =>
      SQL"""SELECT * FROM mat_batteries_situations where typesite = 7""".as(PowerSupplySituation.parser.*)
    }
  }

  /**
   * singleOpt returns None when no row matches this idbatterie, and throws if more than one
   * typesite 7 row has it.
   */
  override def get(id: Int): Option[PowerSupplySituation] = {
    database.withConnection { implicit connection =>
      SQL"""select * from mat_batteries_situations where idbatterie = $id
                 and typesite = 7""".as(PowerSupplySituation.parser.singleOpt)
    }
  }

  /**
   * The interpolated siteId is sent as a bound parameter, not pasted into the SQL text; a site
   * with no rows gives an empty Seq.
   */
  override def getInstallationAssignements(siteId: Int): Seq[PowerSupplySituation] = {
    database.withConnection { implicit connection =>
      SQL"""select * from mat_batteries_situations where codesite = $siteId
                 and typesite = 7""".as(PowerSupplySituation.parser.*)
    }
  }

  /**
   * Also filters on codesite, so an existing idbatterie at another site gives None.
   */
  override def getInstallationAssignement(id: Int, siteId: Int): Option[PowerSupplySituation] = {
    database.withConnection { implicit connection =>
      SQL"""select * from mat_batteries_situations where idbatterie = $id
                 and codesite = $siteId and typesite = 7""".as(PowerSupplySituation.parser.singleOpt)
    }
  }
}
