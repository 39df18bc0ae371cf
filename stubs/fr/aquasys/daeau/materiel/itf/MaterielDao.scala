// Stand-in for the maker's data library (not served by any registry).
package fr.aquasys.daeau.materiel.itf

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.AnormMaterielDao
import fr.aquasys.daeau.materiel.domain.output.{MaterielsAssignatedOutput, MonitoredMaterielOutput}
import fr.aquasys.daeau.materiel.rpc.MonitoredStation

@ImplementedBy(classOf[AnormMaterielDao])
trait MaterielDao {
  def getAllMaterielByStations(stationIds: Seq[Int], stationType: Int): Seq[MaterielsAssignatedOutput]
  def getAllMonitoredMateriels(stations: Seq[MonitoredStation]): Seq[MonitoredMaterielOutput]
  def getMonitoredMateriels(stations: Seq[MonitoredStation], contributorCode: Option[Double], login: String): Seq[MonitoredMaterielOutput]
}
