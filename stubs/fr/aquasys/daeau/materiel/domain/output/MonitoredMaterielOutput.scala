// Stand-in for the maker's data library (not served by any registry): a situation of materiel of any kind,
// with the kind (materielType) and the materiel's id beside the situation fields.
package fr.aquasys.daeau.materiel.domain.output

import anorm.{Macro, RowParser}
import fr.aquasys.daeau.materiel.domain.model.central.CentralSituation
import fr.aquasys.daeau.materiel.domain.model.powerSupply.PowerSupplySituation
import fr.aquasys.daeau.materiel.domain.model.sensor.SensorSituation
import fr.aquasys.daeau.materiel.domain.model.sim.SimSituation
import fr.aquasys.daeau.materiel.domain.model.telecom.TelecomSituation
import fr.aquasys.daeau.materiel.domain.model.variousMateriel.VariousSituation
import fr.aquasys.utils.DateTimeFormatUtil._
import org.joda.time.DateTime
import play.api.libs.json.{Format, Json}

case class MonitoredMaterielOutput(materielType: String, idMateriel: Option[Int], id: Int, situationDate: Option[DateTime],
                                   situationEndDate: Option[DateTime], statusCode: Option[Int], siteType: Option[Int],
                                   siteCode: Option[Int], eventCode: Option[Int], comment: Option[String],
                                   updateDate: Option[DateTime], updateLogin: Option[String])

object MonitoredMaterielOutput {
  implicit val format: Format[MonitoredMaterielOutput] = Json.format[MonitoredMaterielOutput]

  val parser: RowParser[MonitoredMaterielOutput] = Macro.parser[MonitoredMaterielOutput]("typemateriel", "idmateriel",
    "idsituation", "dtesituation", "dtefin", "etat", "typesite", "codesite", "idevenement", "commentaire", "dtemaj", "login")

  def toMonitoredMaterielOutputFromCentral(s: CentralSituation) = MonitoredMaterielOutput("central", Some(s.idCentral), s.id,
    s.situationDate, s.situationEndDate, s.statusCode, s.siteType, s.siteCode, s.eventCode, s.comment, s.updateDate, s.updateLogin)

  def toMonitoredMaterielOutputFromSensor(s: SensorSituation) = MonitoredMaterielOutput("sensor", Some(s.idSensor), s.id,
    s.situationDate, s.situationEndDate, s.statusCode, s.siteType, s.siteCode, s.eventCode, s.comment, s.updateDate, s.updateLogin)

  def toMonitoredMaterielOutputFromPowerSuplly(s: PowerSupplySituation) = MonitoredMaterielOutput("powerSupply", Some(s.idPowerSupply),
    s.id, s.situationDate, s.situationEndDate, s.statusCode, s.siteType, s.siteCode, s.eventCode, s.comment, s.updateDate, s.updateLogin)

  def toMonitoredMaterielOutputFromTelecom(s: TelecomSituation) = MonitoredMaterielOutput("telecom", Some(s.idTelecom), s.id,
    s.situationDate, s.situationEndDate, s.statusCode, s.siteType, s.siteCode, s.eventCode, s.comment, s.updateDate, s.updateLogin)

  def toMonitoredMaterielOutputFromSim(s: SimSituation) = MonitoredMaterielOutput("sim", Some(s.idSim), s.id,
    s.situationDate, s.situationEndDate, s.statusCode, s.siteType, s.siteCode, s.eventCode, s.comment, s.updateDate, s.updateLogin)

  def toMonitoredMaterielOutputFromVarious(s: VariousSituation) = MonitoredMaterielOutput("variousMateriel", s.idVarious, s.id,
    s.situationDate, s.situationEndDate, s.statusCode, s.siteType, s.siteCode, s.eventCode, s.comment, s.updateDate, s.updateLogin)
}
