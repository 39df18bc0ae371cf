// Stand-in for the maker's data library (not served by any registry): materiel providers.
package fr.aquasys.daeau.materiel.itf

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.AnormProviderDao
import fr.aquasys.daeau.materiel.domain.model.Provider

@ImplementedBy(classOf[AnormProviderDao])
trait ProviderDao {
  def getAll(): Seq[Provider]
  def get(id: Int): Option[Provider]
}
