// Stand-in for the maker's data library (not served by any registry): various materiel.
package fr.aquasys.daeau.materiel.itf.variousMateriel

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.variousMateriel.AnormMaterielVariousMaterielDao
import fr.aquasys.daeau.materiel.domain.Input.VariousMaterielInput
import fr.aquasys.daeau.materiel.domain.model.variousMateriel.VariousMateriel
import fr.aquasys.daeau.materiel.domain.output.{VariousMaterielWithAssociationOutput => Output}
import org.joda.time.DateTime

@ImplementedBy(classOf[AnormMaterielVariousMaterielDao])
trait MaterielVariousMaterielDao {
  def getAllVariousMateriels(withEquipment: Boolean): Seq[Output]
  // Materiel administered by the contributor (login is not needed: access goes by contributor code).
  def getAllVariousMateriels(contributorCode: Double, login: String, withEquipment: Boolean): Seq[Output]
  def getAllVariousMaterielsBySiteType(types: Seq[Int]): Seq[Output]
  // Materiel held by the same equipment as one of ids.
  def getAllVariousMaterielLinked(ids: Seq[Int]): Seq[Output]
  def getAllMaterielFromType(typeId: Int): Seq[VariousMateriel]
  def getVariousMaterielsWithType(typeId: Int): Seq[VariousMateriel]
  def getVariousMateriel(id: Int): Option[VariousMateriel]
  def getAllVariousMaterielByEvent(eventId: Int, date: DateTime): Seq[VariousMateriel]
  def createVariousMateriel(input: VariousMaterielInput): (Int, Int)
  def updateVariousMateriel(id: Int, input: VariousMaterielInput): Int
  def deleteVariousMateriel(id: Int): Int
  def getExploitationPumps(exploitationId: Int): Seq[VariousMateriel]
  def getExploitationCounters(exploitationId: Int): Seq[VariousMateriel]
  def getExploitationVariousMats(exploitationId: Int): Seq[VariousMateriel]
}
