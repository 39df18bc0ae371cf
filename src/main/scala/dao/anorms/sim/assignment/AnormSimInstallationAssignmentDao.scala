/*
 * Reads SIM situation rows from mat_sim_situations with Anorm, keeping only rows with typesite = 7
 * and parsing them with SimSituation.parser. Each call borrows its own connection through
 * withConnection, so calls share no state and need no order.
 */
package dao.anorms.sim.assignment

import javax.inject.Inject

import dao.itf.sim.assignment.SimInstallationAssignmentDao
import anorm._
import fr.aquasys.daeau.materiel.domain.model.sim.SimSituation
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.db.Database

class AnormSimInstallationAssignmentDao @Inject()(implicit logUtil: LogUtil, database: Database) extends SimInstallationAssignmentDao {
  override def getAll: Seq[SimSituation] =
    database.withConnection { implicit c =>
      SQL"SELECT * FROM mat_sim_situations where typesite = 7".as(SimSituation.parser.*)
    }

  /**
   * singleOpt gives None when no row matches and fails if more than one row has this idsim.
   */
  override def get(id: Int): Option[SimSituation] =
    database.withConnection { implicit c =>
      SQL"""select * from mat_sim_situations where idsim = $id
                 and typesite = 7""".as(SimSituation.parser.singleOpt)
    }

  /**
   * Gives an empty Seq when the site has no rows; the SQL interpolator binds $siteId as a
   * parameter.
   */
  override def getInstallationAssignements(siteId: Int): Seq[SimSituation] =
    database.withConnection { implicit c =>
      SQL"""select * from mat_sim_situations where codesite = $siteId
                 and typesite = 7""".as(SimSituation.parser.*)
    }

  override def getInstallationAssignement(id: Int, siteId: Int): Option[SimSituation] =
    database.withConnection { implicit c =>
      SQL"""select * from mat_sim_situations where idsim = $id
                 and codesite = $siteId and typesite = 7""".as(SimSituation.parser.singleOpt)
    }
}
