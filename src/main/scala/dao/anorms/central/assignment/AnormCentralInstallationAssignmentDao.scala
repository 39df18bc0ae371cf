/*
 * Reads rows of mat_centrales_situations limited to typesite 7 and turns them into
 * CentralSituation values through its Anorm parser. Each method takes its own connection from the
 * injected Database for one query, with no writes or shared state.
 */
package dao.anorms.central.assignment

import javax.inject.Inject

import anorm._
import dao.itf.central.assignment.CentralInstallationAssignmentDao
import fr.aquasys.daeau.materiel.domain.model.central.CentralSituation
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.db.Database

class AnormCentralInstallationAssignmentDao @Inject() (implicit logUtil: LogUtil, database: Database) extends CentralInstallationAssignmentDao {

  override def getAll:Seq[CentralSituation] = database.withConnection { implicit c =>
    // With no matching rows this yields an empty sequence.
    SQL"SELECT * FROM mat_centrales_situations where typesite = 7".as(CentralSituation.parser.*)
  }

  override def get(id: Int): Option[CentralSituation] = database.withConnection {implicit c =>
    // Anorm binds the interpolated $id as a query parameter rather than splicing it into the text.
    SQL"""select * from mat_centrales_situations where idcentrale = $id
                 and typesite = 7"""
      .as(CentralSituation.parser.singleOpt)
  }

  override def getInstallationAssignements(siteId: Int): Seq[CentralSituation] = database.withConnection {implicit c =>
    SQL"""select * from mat_centrales_situations where codesite = $siteId
                 and typesite = 7"""
      .as(CentralSituation.parser.*)
  }

  /**
   * Adds a codesite filter to get's lookup, so None also results when the row belongs to another
   * site.
   */
  override def getInstallationAssignement(id: Int, siteId: Int): Option[CentralSituation] = database.withConnection {implicit c =>
    SQL"""select * from mat_centrales_situations where idcentrale = $id
                 and codesite = $siteId and typesite = 7"""
      .as(CentralSituation.parser.singleOpt)
  }
}
