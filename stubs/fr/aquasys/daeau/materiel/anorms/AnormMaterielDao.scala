// Stand-in for the maker's data library (not served by any registry): the materiel of every kind by the
// stations of its current situation (view mat_situations_courantes), read with Anorm.
package fr.aquasys.daeau.materiel.anorms

import anorm._
import fr.aquasys.daeau.materiel.domain.output.{MaterielsAssignatedOutput, MonitoredMaterielOutput}
import fr.aquasys.daeau.materiel.itf.MaterielDao
import fr.aquasys.daeau.materiel.rpc.MonitoredStation
import javax.inject.Inject
import play.api.db.Database

class AnormMaterielDao @Inject()(database: Database) extends MaterielDao {
  override def getAllMaterielByStations(stationIds: Seq[Int], stationType: Int): Seq[MaterielsAssignatedOutput] =
    database.withConnection { implicit c =>
      SQL"""select * from mat_situations_courantes where typesite = $stationType and codesite in ($stationIds)
            order by codesite, typemateriel, idmateriel""".as(MaterielsAssignatedOutput.parser.*)
    }

  override def getAllMonitoredMateriels(stations: Seq[MonitoredStation]): Seq[MonitoredMaterielOutput] =
    monitored(stations, all = true, None)

  override def getMonitoredMateriels(stations: Seq[MonitoredStation], contributorCode: Option[Double],
                                     login: String): Seq[MonitoredMaterielOutput] = monitored(stations, all = false, contributorCode)

  // The materiel whose current situation is at one of the stations: all of it, or what the contributor administers.
  private def monitored(stations: Seq[MonitoredStation], all: Boolean, code: Option[Double]): Seq[MonitoredMaterielOutput] =
    database.withConnection { implicit c =>
      val types = stations.map(s => Int.box(s.siteType)).toArray
      val codes = stations.map(s => Int.box(s.siteCode)).toArray
      SQL"""select * from mat_situations_courantes s where (s.typesite, s.codesite) in (select * from unnest($types, $codes))
            and ($all or (s.typemateriel, s.idmateriel) in (
              select 'central', idcentrale from mat_centrales where administrateur = $code
              union all select 'sensor', idcapteur from mat_capteurs where administrateur = $code
              union all select 'powerSupply', idbatterie from mat_batteries where administrateur = $code
              union all select 'telecom', idtelecom from mat_telecom where administrateur = $code
              union all select 'sim', idsim from mat_sim where administrateur = $code
              union all select 'equipment', idequipement from mat_equipements where administrateur = $code
              union all select 'variousMateriel', iddivers from mat_divers where administrateur = $code))
            order by s.typesite, s.codesite, s.typemateriel, s.idmateriel""".as(MonitoredMaterielOutput.parser.*)
    }
}
