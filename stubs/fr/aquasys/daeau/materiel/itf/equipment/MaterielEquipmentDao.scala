// Stand-in for the maker's data library (not served by any registry): access to the equipment (mat_equipements).
package fr.aquasys.daeau.materiel.itf.equipment

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.equipment.AnormMaterielEquipmentDao
import fr.aquasys.daeau.materiel.domain.model.equipment.Equipment
import org.joda.time.DateTime

@ImplementedBy(classOf[AnormMaterielEquipmentDao])
trait MaterielEquipmentDao {
  def get(id: Int): Option[Equipment]
  def create(equipment: Equipment): (Int, Int)
  def update(equipment: Equipment): Int
  def getAllByEvent(eventId: Int, date: DateTime): Seq[Equipment]
}
