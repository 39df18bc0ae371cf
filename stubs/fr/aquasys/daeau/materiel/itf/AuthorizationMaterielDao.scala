// Stand-in for the maker's data library (not served by any registry): who may see or write materiel.
package fr.aquasys.daeau.materiel.itf

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.AnormAuthorizationMaterielDao

@ImplementedBy(classOf[AnormAuthorizationMaterielDao])
trait AuthorizationMaterielDao {
  // True when another materiel of the kind (4 = various materiel) than excludedId already holds the reference.
  def checkReference(reference: String, kind: Int, excludedId: Option[Int] = None): Boolean
  // True when the materiel of that kind (label) is held by an equipment.
  def isEquipment(label: String, id: Int): Boolean
  // True when the login is admin, its contributor administers the materiel, or a "*_ALL" habilitation of the login
  // covers the site type of the materiel's current situation (situationTable.idColumn = id).
  def checkMateriel(id: Int, administrator: Option[Int], login: String, situationTable: String, idColumn: String,
                    materielIdColumn: String): Boolean
}
