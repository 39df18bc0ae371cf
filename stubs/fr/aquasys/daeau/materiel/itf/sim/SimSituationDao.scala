// Stand-in for the maker's data library (not served by any registry).
package fr.aquasys.daeau.materiel.itf.sim

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.sim.AnormSimSituationDao
import fr.aquasys.daeau.materiel.domain.model.sim.SimSituation

@ImplementedBy(classOf[AnormSimSituationDao])
trait SimSituationDao {
  def getAllMaintenanceSim(): Seq[SimSituation]
}
