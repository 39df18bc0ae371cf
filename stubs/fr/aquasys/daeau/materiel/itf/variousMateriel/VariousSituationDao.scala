// Stand-in for the maker's data library (not served by any registry): various materiel situations; "last" = current
// (no end date).
package fr.aquasys.daeau.materiel.itf.variousMateriel

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.variousMateriel.AnormVariousSituationDao
import fr.aquasys.daeau.materiel.domain.Input.VariousSituationInput
import fr.aquasys.daeau.materiel.domain.model.variousMateriel.VariousSituation

@ImplementedBy(classOf[AnormVariousSituationDao])
trait VariousSituationDao {
  def getVariousSituations(idVarious: Int): Seq[VariousSituation]
  def getVariousSituation(id: Int): Option[VariousSituation]
  def getSituationsByEvent(eventId: Int, stationType: Int, stationId: Int): Seq[VariousSituation]
  def getLastVariousSituation(siteCode: Int, siteType: Int): Seq[VariousSituation]
  def getLastVariousSituation(idVarious: Int): Option[VariousSituation]
  def getAllLastSituation: Seq[VariousSituation]
  def getAllAuthorizeLastSituationBySiteType(types: Seq[Int]): Seq[VariousSituation]
  // Of the materiel administered by the contributor (login is not needed: access goes by contributor code).
  def getAllAuthorizeLastSituation(contributorCode: Double, login: String): Seq[VariousSituation]
  // Of the materiel held by the same equipment as one of idsVarious.
  def getVariousSituationLinked(idsVarious: Seq[Int]): Seq[VariousSituation]
  def getExploitationLastSituation(exploitationId: Int): Seq[VariousSituation]
  def getAllMaintenanceVarious(): Seq[VariousSituation]
  def create(input: VariousSituationInput, user: String): (Int, Int)
  def createAll(inputs: Seq[VariousSituationInput], user: String): Int
  def update(situation: VariousSituation, user: String): Int
  def delete(id: Int): Int
}
