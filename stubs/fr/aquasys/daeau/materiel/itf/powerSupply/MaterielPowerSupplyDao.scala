// Stand-in for the maker's data library (not served by any registry).
package fr.aquasys.daeau.materiel.itf.powerSupply

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.powerSupply.AnormMaterielPowerSupplyDao
import fr.aquasys.daeau.materiel.domain.model.powerSupply.PowerSupply
import org.joda.time.DateTime

@ImplementedBy(classOf[AnormMaterielPowerSupplyDao])
trait MaterielPowerSupplyDao {
  def getAllPowerSuppliesByEvent(eventId: Int, date: DateTime): Seq[PowerSupply]
}
