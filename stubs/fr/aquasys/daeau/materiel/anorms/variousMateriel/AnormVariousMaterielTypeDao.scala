// Stand-in for the maker's data library (not served by any registry): various materiel types in mat_divers_types.
package fr.aquasys.daeau.materiel.anorms.variousMateriel

import anorm._
import anorm.JodaParameterMetaData._
import fr.aquasys.daeau.materiel.domain.model.variousMateriel.VariousMaterielType
import fr.aquasys.daeau.materiel.itf.variousMateriel.VariousMaterielTypeDao
import javax.inject.Inject
import org.joda.time.DateTime
import play.api.db.Database

class AnormVariousMaterielTypeDao @Inject()(database: Database) extends VariousMaterielTypeDao {
  override def getAllVariousMaterielTypes(): Seq[VariousMaterielType] = database.withConnection { implicit c =>
    SQL"select * from mat_divers_types order by idtype".as(VariousMaterielType.parser.*)
  }

  override def getVariousMaterielType(id: Int): Option[VariousMaterielType] = database.withConnection { implicit c =>
    SQL"select * from mat_divers_types where idtype = $id".as(VariousMaterielType.parser.singleOpt)
  }

  override def createVariousMaterielType(t: VariousMaterielType, user: String): (Int, Int) = database.withConnection { implicit c =>
    (SQL"""insert into mat_divers_types (categorie, dtefin, dtemaj, login) values (${t.category}, ${t.endDate},
      ${DateTime.now}, $user) returning idtype""".as(SqlParser.scalar[Int].single), 1)
  }

  override def updateVariousMaterielType(t: VariousMaterielType, user: String): Int = database.withConnection { implicit c =>
    SQL"""update mat_divers_types set categorie = ${t.category}, dtefin = ${t.endDate}, dtemaj = ${DateTime.now},
      login = $user where idtype = ${t.materielType}""".executeUpdate()
  }

  override def deleteVariousMaterielType(id: Int): Int = database.withConnection { implicit c =>
    SQL"delete from mat_divers_types where idtype = $id".executeUpdate()
  }

  override def closeType(id: Int, user: String): Int = database.withConnection { implicit c =>
    val now = DateTime.now
    SQL"update mat_divers_types set dtefin = $now, dtemaj = $now, login = $user where idtype = $id".executeUpdate()
  }
}
