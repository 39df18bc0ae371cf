// Stand-in for the maker's data library (not served by any registry): various materiel assignments to pluviometer stations.
package fr.aquasys.daeau.materiel.itf.variousMateriel.assignment

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.variousMateriel.assignment.AnormVariousPluviometerAssignmentDao
import fr.aquasys.daeau.materiel.domain.model.variousMateriel.VariousSituation

@ImplementedBy(classOf[AnormVariousPluviometerAssignmentDao])
trait VariousPluviometerAssignmentDao {
  def getAll : Seq[VariousSituation]
  def get(id: Int) : Option[VariousSituation]
  def getPluviometerAssignements(siteId : Int) : Seq[VariousSituation]
  def getPluviometerAssignement(id: Int, siteId : Int) : Option[VariousSituation]
}
