// Stand-in for the maker's data library (not served by any registry).
package fr.aquasys.daeau.materiel.itf.central

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.central.AnormMaterielCentralDao
import fr.aquasys.daeau.materiel.domain.model.central.Central
import org.joda.time.DateTime

@ImplementedBy(classOf[AnormMaterielCentralDao])
trait MaterielCentralDao {
  def getAllCentralByEvent(eventId: Int, date: DateTime): Seq[Central]
}
