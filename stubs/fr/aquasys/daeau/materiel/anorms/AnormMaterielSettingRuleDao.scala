// Stand-in for the maker's data library (not served by any registry): setting rules in mat_regles_parametrage.
package fr.aquasys.daeau.materiel.anorms

import anorm._
import fr.aquasys.daeau.materiel.domain.model.MaterielSettingRule
import fr.aquasys.daeau.materiel.itf.MaterielSettingRuleDao
import javax.inject.Inject
import play.api.db.Database

class AnormMaterielSettingRuleDao @Inject()(database: Database) extends MaterielSettingRuleDao {
  override def getAll(): Seq[MaterielSettingRule] = database.withConnection { implicit c =>
    SQL"select * from mat_regles_parametrage order by id".as(MaterielSettingRule.parser.*)
  }

  override def create(rules: Seq[MaterielSettingRule], user: String): Int = database.withTransaction { implicit c =>
    rules.map(r => SQL"insert into mat_regles_parametrage (libelle, valeur, login) values (${r.label}, ${r.value}, $user)".executeUpdate()).sum
  }
}
