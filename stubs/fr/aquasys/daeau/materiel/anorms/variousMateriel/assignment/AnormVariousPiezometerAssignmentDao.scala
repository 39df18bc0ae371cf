// Stand-in for the maker's data library (not served by any registry): mat_divers_situations with typesite = 1.
package fr.aquasys.daeau.materiel.anorms.variousMateriel.assignment

import javax.inject.Inject

import anorm._
import fr.aquasys.daeau.materiel.itf.variousMateriel.assignment.VariousPiezometerAssignmentDao
import fr.aquasys.daeau.materiel.domain.model.variousMateriel.VariousSituation
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.db.Database

class AnormVariousPiezometerAssignmentDao @Inject()(implicit logUtil : LogUtil, database : Database)
  extends VariousPiezometerAssignmentDao {

  override def getAll : Seq[VariousSituation] = database.withConnection { implicit c =>
    SQL"SELECT * FROM mat_divers_situations where typesite = 1"
      .as(VariousSituation.parser.*)
  }

  override def get(id: Int) : Option[VariousSituation] = database.withConnection { implicit c =>
    SQL"select * from mat_divers_situations where id = $id and typesite = 1"
      .as(VariousSituation.parser.singleOpt)
  }

  override def getPiezometerAssignements(siteId : Int) : Seq[VariousSituation] = database.withConnection { implicit c =>
    SQL"""select * from mat_divers_situations where codesite = $siteId
                 and typesite = 1""".as(VariousSituation.parser.*)
  }

  override def getPiezometerAssignement(id: Int, siteId : Int) : Option[VariousSituation] = database.withConnection { implicit c =>
    SQL"""select * from mat_divers_situations where id = $id
                 and codesite = $siteId and typesite = 1""".as(VariousSituation.parser.singleOpt)
  }
}
