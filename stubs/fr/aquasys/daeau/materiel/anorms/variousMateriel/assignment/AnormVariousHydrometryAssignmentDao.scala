// Stand-in for the maker's data library (not served by any registry): mat_divers_situations with typesite = 4.
package fr.aquasys.daeau.materiel.anorms.variousMateriel.assignment

import javax.inject.Inject

import anorm._
import fr.aquasys.daeau.materiel.itf.variousMateriel.assignment.VariousHydrometryAssignmentDao
import fr.aquasys.daeau.materiel.domain.model.variousMateriel.VariousSituation
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.db.Database

class AnormVariousHydrometryAssignmentDao @Inject()(implicit logUtil : LogUtil, database : Database)
  extends VariousHydrometryAssignmentDao {

  override def getAll : Seq[VariousSituation] = database.withConnection { implicit c =>
    SQL"SELECT * FROM mat_divers_situations where typesite = 4"
      .as(VariousSituation.parser.*)
  }

  override def get(id: Int) : Option[VariousSituation] = database.withConnection { implicit c =>
    SQL"select * from mat_divers_situations where id = $id and typesite = 4"
      .as(VariousSituation.parser.singleOpt)
  }

  override def getHydrometryAssignements(siteId : Int) : Seq[VariousSituation] = database.withConnection { implicit c =>
    SQL"""select * from mat_divers_situations where codesite = $siteId
                 and typesite = 4""".as(VariousSituation.parser.*)
  }

  override def getHydrometryAssignement(id: Int, siteId : Int) : Option[VariousSituation] = database.withConnection { implicit c =>
    SQL"""select * from mat_divers_situations where id = $id
                 and codesite = $siteId and typesite = 4""".as(VariousSituation.parser.singleOpt)
  }
}
