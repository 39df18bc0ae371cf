// Stand-in for the maker's data library (not served by any registry): the queries that the materiel DAOs share.
package fr.aquasys.daeau.materiel.anorms

import anorm._
import anorm.JodaParameterMetaData._
import fr.aquasys.daeau.materiel.domain.model.SituationState
import org.joda.time.DateTime

object MaterielSql {
  // The materiel of table t (key column k, situationKey in its situations) with a situation at the event's
  // piezometer that holds at date.
  def byEvent(t: String, k: String, eventId: Int, date: DateTime, situationKey: Option[String] = None): SimpleSql[Row] = {
    val sk = situationKey.getOrElse(k)
    SQL"""select distinct m.* from #$t m join #${t}_situations s on s.#$sk = m.#$k
          join piezometres_evenements e on e.codepiezometre = s.codesite
          where e.codeevenement = $eventId and s.typesite = 1 and s.dtesituation <= $date
          and (s.dtefin is null or s.dtefin > $date) order by m.#$k"""
  }

  // The current situations in maintenance of one materiel kind, its id under the column name k.
  def maintenance(kind: String, k: String): SimpleSql[Row] =
    SQL"""select *, idmateriel as #$k from mat_situations_courantes where typemateriel = $kind
          and etat = ${SituationState.MAINTENANCE} order by idmateriel"""
}
