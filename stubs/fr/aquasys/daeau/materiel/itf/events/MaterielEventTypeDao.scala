// Stand-in for the maker's data library (not served by any registry): materiel event types.
package fr.aquasys.daeau.materiel.itf.events

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.events.AnormMaterielEventTypeDao
import fr.aquasys.daeau.materiel.domain.model.events.MaterielEventType
import fr.aquasys.daeau.materiel.domain.model.events.input.MaterielEventTypeInput

@ImplementedBy(classOf[AnormMaterielEventTypeDao])
trait MaterielEventTypeDao {
  def getAllMaterielsEventsTypes: Seq[MaterielEventType]
  def getMaterielsEventsType(id: Int): Option[MaterielEventType]
  def addMaterielEventType(eventType: MaterielEventTypeInput, login: String): Int
  def updateMaterielEventType(id: Int, eventType: MaterielEventType, login: String): Int
  def deleteMaterielEventType(id: Int): Int
}
