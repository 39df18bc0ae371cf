// Stand-in for the maker's utility library (not served by any registry): materiel kind labels.
package fr.aquasys.utils

object MaterielUtils {
  val variousMaterielTypeLabel = "variousMateriel"
}
