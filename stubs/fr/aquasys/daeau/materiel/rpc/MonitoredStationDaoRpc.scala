// Stand-in for the maker's data library (not served by any registry): in the maker's system a call to the
// stations service; here it reads the stations that a login monitors from utilisateurs_stations_suivies.
package fr.aquasys.daeau.materiel.rpc

import anorm._
import javax.inject.Inject
import play.api.db.Database

case class MonitoredStation(siteType: Int, siteCode: Int)

object MonitoredStation {
  val parser: RowParser[MonitoredStation] = Macro.parser[MonitoredStation]("typesite", "codesite")
}

class MonitoredStationDaoRpc @Inject()(database: Database) {
  def getMonitoredStation(login: String): Seq[MonitoredStation] = database.withConnection { implicit c =>
    SQL"select typesite, codesite from utilisateurs_stations_suivies where login = $login".as(MonitoredStation.parser.*)
  }
}
