// Stand-in for the maker's data library (not served by any registry): mat_divers_situations with typesite = 2.
package fr.aquasys.daeau.materiel.anorms.variousMateriel.assignment

import javax.inject.Inject

import anorm._
import fr.aquasys.daeau.materiel.itf.variousMateriel.assignment.VariousPluviometerAssignmentDao
import fr.aquasys.daeau.materiel.domain.model.variousMateriel.VariousSituation
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.db.Database

class AnormVariousPluviometerAssignmentDao @Inject()(implicit logUtil : LogUtil, database : Database)
  extends VariousPluviometerAssignmentDao {

  override def getAll : Seq[VariousSituation] = database.withConnection { implicit c =>
    SQL"SELECT * FROM mat_divers_situations where typesite = 2"
      .as(VariousSituation.parser.*)
  }

  override def get(id: Int) : Option[VariousSituation] = database.withConnection { implicit c =>
    SQL"select * from mat_divers_situations where id = $id and typesite = 2"
      .as(VariousSituation.parser.singleOpt)
  }

  override def getPluviometerAssignements(siteId : Int) : Seq[VariousSituation] = database.withConnection { implicit c =>
    SQL"""select * from mat_divers_situations where codesite = $siteId
                 and typesite = 2""".as(VariousSituation.parser.*)
  }

  override def getPluviometerAssignement(id: Int, siteId : Int) : Option[VariousSituation] = database.withConnection { implicit c =>
    SQL"""select * from mat_divers_situations where id = $id
                 and codesite = $siteId and typesite = 2""".as(VariousSituation.parser.singleOpt)
  }
}
