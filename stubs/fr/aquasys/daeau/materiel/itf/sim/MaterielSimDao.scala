// Stand-in for the maker's data library (not served by any registry).
package fr.aquasys.daeau.materiel.itf.sim

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.sim.AnormMaterielSimDao
import fr.aquasys.daeau.materiel.domain.model.sim.Sim
import org.joda.time.DateTime

@ImplementedBy(classOf[AnormMaterielSimDao])
trait MaterielSimDao {
  def getAllSimByEvent(eventId: Int, date: DateTime): Seq[Sim]
}
