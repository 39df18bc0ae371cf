// Stand-in for the maker's data library (not served by any registry): various materiel types.
package fr.aquasys.daeau.materiel.itf.variousMateriel

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.variousMateriel.AnormVariousMaterielTypeDao
import fr.aquasys.daeau.materiel.domain.model.variousMateriel.VariousMaterielType

@ImplementedBy(classOf[AnormVariousMaterielTypeDao])
trait VariousMaterielTypeDao {
  def getAllVariousMaterielTypes(): Seq[VariousMaterielType]
  def getVariousMaterielType(id: Int): Option[VariousMaterielType]
  def createVariousMaterielType(materielType: VariousMaterielType, user: String): (Int, Int)
  def updateVariousMaterielType(materielType: VariousMaterielType, user: String): Int
  def deleteVariousMaterielType(id: Int): Int
  // Sets the type's end date to now.
  def closeType(id: Int, user: String): Int
}
