// Stand-in for the maker's data library (not served by any registry): materiel types by category (field).
package fr.aquasys.daeau.materiel.itf

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.AnormMaterielTypeDao
import fr.aquasys.daeau.materiel.domain.Input.MaterielTypeInput
import fr.aquasys.daeau.materiel.domain.model.MaterielType

@ImplementedBy(classOf[AnormMaterielTypeDao])
trait MaterielTypeDao {
  def get(field: String): Seq[MaterielType]
  def get(field: String, id: Int): Option[MaterielType]
  def getAll: Seq[MaterielType]
  def create(input: MaterielTypeInput, field: String): (Int, Int)
  def update(materielType: MaterielType): Int
  def createAll(types: Seq[MaterielTypeInput], field: String, user: String): Int
}
