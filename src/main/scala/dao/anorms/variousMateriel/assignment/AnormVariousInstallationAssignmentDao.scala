/*
 * Reads rows of mat_divers_situations whose typesite is 7 and maps them through
 * VariousSituation.parser to serve VariousInstallationAssignmentDao. Each method borrows its own
 * connection from the injected Database for one query and releases it on return.
 */
package dao.anorms.variousMateriel.assignment

import javax.inject.Inject

import anorm._
import dao.itf.variousMateriel.assignment.VariousInstallationAssignmentDao
import fr.aquasys.daeau.materiel.domain.model.variousMateriel.VariousSituation
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.db.Database

class AnormVariousInstallationAssignmentDao @Inject()(implicit logUtil : LogUtil, database : Database)
  extends VariousInstallationAssignmentDao {

  override def getAll : Seq[VariousSituation] = database.withConnection { implicit c =>
    SQL"SELECT * FROM mat_divers_situations where typesite = 7"
      .as(VariousSituation.parser.*)
  }

  /**
   * singleOpt gives None when no row matches and fails if several do. The SQL interpolator binds
   * id as a query parameter rather than splicing it into the text.
   */
  override def get(id: Int) : Option[VariousSituation] = database.withConnection { implicit c =>
    SQL"select * from mat_divers_situations where id = $id and typesite = 7"
      .as(VariousSituation.parser.singleOpt)
  }

  override def getInstallationAssignements(siteId : Int) : Seq[VariousSituation] = database.withConnection { implicit c =>
    SQL"""select * from mat_divers_situations where codesite = $siteId
                 and typesite = 7""".as(VariousSituation.parser.*)
  }

  /**
   * This narrows get by also matching codesite, so an id that belongs to another site returns
   * None.
   */
  override def getInstallationAssignement(id: Int, siteId : Int) : Option[VariousSituation] = database.withConnection { implicit c =>
    SQL"""select * from mat_divers_situations where id = $id
                 and codesite = $siteId and typesite = 7""".as(VariousSituation.parser.singleOpt)
  }
}
