// Stand-in for the maker's data library (not served by any registry).
package fr.aquasys.daeau.materiel.itf.powerSupply

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.powerSupply.AnormPowerSupplySituationDao
import fr.aquasys.daeau.materiel.domain.model.powerSupply.PowerSupplySituation

@ImplementedBy(classOf[AnormPowerSupplySituationDao])
trait PowerSupplySituationDao {
  def getAllMaintenancePowerSupply(): Seq[PowerSupplySituation]
  def getPowerSupplyToReplace(): Seq[PowerSupplySituation]
}
