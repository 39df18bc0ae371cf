// Stand-in for the maker's data library (not served by any registry).
package fr.aquasys.daeau.materiel.itf.telecom

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.telecom.AnormTelecomDao
import fr.aquasys.daeau.materiel.domain.model.telecom.Telecom
import org.joda.time.DateTime

@ImplementedBy(classOf[AnormTelecomDao])
trait TelecomDao {
  def getAllByEvent(eventId: Int, date: DateTime): Seq[Telecom]
}
