// Stand-in for the maker's data library (not served by any registry): various materiel assignments to piezometer stations.
package fr.aquasys.daeau.materiel.itf.variousMateriel.assignment

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.variousMateriel.assignment.AnormVariousPiezometerAssignmentDao
import fr.aquasys.daeau.materiel.domain.model.variousMateriel.VariousSituation

@ImplementedBy(classOf[AnormVariousPiezometerAssignmentDao])
trait VariousPiezometerAssignmentDao {
  def getAll : Seq[VariousSituation]
  def get(id: Int) : Option[VariousSituation]
  def getPiezometerAssignements(siteId : Int) : Seq[VariousSituation]
  def getPiezometerAssignement(id: Int, siteId : Int) : Option[VariousSituation]
}
