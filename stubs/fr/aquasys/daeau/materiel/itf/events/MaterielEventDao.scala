// Stand-in for the maker's data library (not served by any registry): materiel events.
package fr.aquasys.daeau.materiel.itf.events

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.events.AnormMaterielEventDao
import fr.aquasys.daeau.materiel.domain.model.events.MaterielEvent
import fr.aquasys.daeau.materiel.domain.model.events.input.MaterielEventInput

@ImplementedBy(classOf[AnormMaterielEventDao])
trait MaterielEventDao {
  def getAllMaterielsEvents: Seq[MaterielEvent]
  def getMaterielsEvents(materielId: Int): Seq[MaterielEvent]
  def getMaterielsEventsByExploitation(exploitationId: Int): Seq[MaterielEvent]
  def addMaterielEvent(event: MaterielEventInput, login: String): Int
  def updateMaterielEvent(id: Int, event: MaterielEvent, login: String): Int
  def deleteMaterielEvent(id: Int): Int
  def deleteAllMaterielEvents(materielId: Int): Int
}
