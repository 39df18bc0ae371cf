// Stand-in for the maker's data library (not served by any registry): counters.
package fr.aquasys.daeau.materiel.itf.counter

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.counter.AnormCounterDao
import fr.aquasys.daeau.materiel.domain.model.counter.Counter

@ImplementedBy(classOf[AnormCounterDao])
trait CounterDao {
  def getAll: Seq[Counter]
}
