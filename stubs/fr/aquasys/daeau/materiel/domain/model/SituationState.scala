// Stand-in for the maker's data library (not served by any registry): the situation state (etat)
// that marks materiel in maintenance.
package fr.aquasys.daeau.materiel.domain.model

object SituationState {
  val MAINTENANCE = 3
}
