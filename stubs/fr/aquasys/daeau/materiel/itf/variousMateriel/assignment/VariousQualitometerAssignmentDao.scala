// Stand-in for the maker's data library (not served by any registry): various materiel assignments to qualitometer stations.
package fr.aquasys.daeau.materiel.itf.variousMateriel.assignment

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.variousMateriel.assignment.AnormVariousQualitometerAssignmentDao
import fr.aquasys.daeau.materiel.domain.model.variousMateriel.VariousSituation

@ImplementedBy(classOf[AnormVariousQualitometerAssignmentDao])
trait VariousQualitometerAssignmentDao {
  def getAll : Seq[VariousSituation]
  def get(id: Int) : Option[VariousSituation]
  def getQualitometerAssignements(siteId : Int) : Seq[VariousSituation]
  def getQualitometerAssignement(id: Int, siteId : Int) : Option[VariousSituation]
}
