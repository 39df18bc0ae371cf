// Stand-in for the maker's data library (not served by any registry): various materiel assignments to hydrometry stations.
package fr.aquasys.daeau.materiel.itf.variousMateriel.assignment

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.variousMateriel.assignment.AnormVariousHydrometryAssignmentDao
import fr.aquasys.daeau.materiel.domain.model.variousMateriel.VariousSituation

@ImplementedBy(classOf[AnormVariousHydrometryAssignmentDao])
trait VariousHydrometryAssignmentDao {
  def getAll : Seq[VariousSituation]
  def get(id: Int) : Option[VariousSituation]
  def getHydrometryAssignements(siteId : Int) : Seq[VariousSituation]
  def getHydrometryAssignement(id: Int, siteId : Int) : Option[VariousSituation]
}
