// Stand-in for the maker's data library (not served by any registry): materiel setting rules.
package fr.aquasys.daeau.materiel.itf

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.AnormMaterielSettingRuleDao
import fr.aquasys.daeau.materiel.domain.model.MaterielSettingRule

@ImplementedBy(classOf[AnormMaterielSettingRuleDao])
trait MaterielSettingRuleDao {
  def getAll(): Seq[MaterielSettingRule]
  def create(rules: Seq[MaterielSettingRule], user: String): Int
}
