// Stand-in for the maker's data library (not served by any registry).
package fr.aquasys.daeau.materiel.itf.telecom

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.telecom.AnormTelecomSituationDao
import fr.aquasys.daeau.materiel.domain.model.telecom.TelecomSituation

@ImplementedBy(classOf[AnormTelecomSituationDao])
trait TelecomSituationDao {
  def getAllMaintenanceTelecom(): Seq[TelecomSituation]
}
