// Stand-in for the maker's data library (not served by any registry): materiel types in mat_types.
package fr.aquasys.daeau.materiel.anorms

import anorm._
import fr.aquasys.daeau.materiel.domain.Input.MaterielTypeInput
import fr.aquasys.daeau.materiel.domain.model.MaterielType
import fr.aquasys.daeau.materiel.itf.MaterielTypeDao
import javax.inject.Inject
import play.api.db.Database

class AnormMaterielTypeDao @Inject()(database: Database) extends MaterielTypeDao {
  override def get(field: String): Seq[MaterielType] = database.withConnection { implicit c =>
    SQL"select * from mat_types where champ = $field order by id".as(MaterielType.parser.*)
  }

  override def get(field: String, id: Int): Option[MaterielType] = database.withConnection { implicit c =>
    SQL"select * from mat_types where champ = $field and id = $id".as(MaterielType.parser.singleOpt)
  }

  override def getAll: Seq[MaterielType] = database.withConnection { implicit c =>
    SQL"select * from mat_types order by id".as(MaterielType.parser.*)
  }

  override def create(input: MaterielTypeInput, field: String): (Int, Int) = database.withConnection { implicit c =>
    (SQL"insert into mat_types (champ, libelle) values ($field, ${input.label}) returning id".as(SqlParser.scalar[Int].single), 1)
  }

  override def update(materielType: MaterielType): Int = database.withConnection { implicit c =>
    SQL"update mat_types set libelle = ${materielType.label} where id = ${materielType.id}".executeUpdate()
  }

  override def createAll(types: Seq[MaterielTypeInput], field: String, user: String): Int = database.withTransaction { implicit c =>
    types.map(t => SQL"insert into mat_types (champ, libelle, login) values ($field, ${t.label}, $user)".executeUpdate()).sum
  }
}
