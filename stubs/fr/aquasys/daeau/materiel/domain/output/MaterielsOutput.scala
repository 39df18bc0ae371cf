// Stand-in for the maker's data library (not served by any registry): the materiel of each kind that stood
// on a piezometer at an event's date.
package fr.aquasys.daeau.materiel.domain.output

import fr.aquasys.daeau.materiel.domain.model.central.Central
import fr.aquasys.daeau.materiel.domain.model.equipment.Equipment
import fr.aquasys.daeau.materiel.domain.model.powerSupply.PowerSupply
import fr.aquasys.daeau.materiel.domain.model.sensor.Sensor
import fr.aquasys.daeau.materiel.domain.model.sim.Sim
import fr.aquasys.daeau.materiel.domain.model.subscription.Subscription
import fr.aquasys.daeau.materiel.domain.model.telecom.Telecom
import fr.aquasys.daeau.materiel.domain.model.variousMateriel.VariousMateriel
import play.api.libs.functional.syntax._
import play.api.libs.json.{Format, JsPath, Json, Reads}

case class MaterielsOutput(centrals: Seq[Central], sensors: Seq[Sensor], powerSupplies: Seq[PowerSupply],
                           telecoms: Seq[Telecom], sims: Seq[Sim], equipments: Seq[Equipment],
                           variousMateriels: Seq[VariousMateriel], subscriptions: Seq[Subscription])

object MaterielsOutput {
  implicit val format: Format[MaterielsOutput] = Json.format[MaterielsOutput]

  // The event id and the date (epoch millis) at which the materiel is taken.
  val eventMaterielReads: Reads[(Int, Long)] = ((JsPath \ "id").read[Int] and (JsPath \ "date").read[Long]).tupled
}
