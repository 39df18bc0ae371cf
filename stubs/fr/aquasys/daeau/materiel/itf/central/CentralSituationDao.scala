// Stand-in for the maker's data library (not served by any registry).
package fr.aquasys.daeau.materiel.itf.central

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.central.AnormCentralSituationDao
import fr.aquasys.daeau.materiel.domain.model.central.CentralSituation

@ImplementedBy(classOf[AnormCentralSituationDao])
trait CentralSituationDao {
  def getAllMaintenanceCentral(): Seq[CentralSituation]
}
