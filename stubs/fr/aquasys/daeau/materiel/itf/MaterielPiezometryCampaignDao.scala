// Stand-in for the maker's data library (not served by any registry): the materiel of piezometry campaigns.
package fr.aquasys.daeau.materiel.itf

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.materiel.anorms.AnormMaterielPiezometryCampaignDao
import fr.aquasys.daeau.materiel.domain.model.MaterielCampaign

@ImplementedBy(classOf[AnormMaterielPiezometryCampaignDao])
trait MaterielPiezometryCampaignDao {
  def getPiezometryCampaignMateriels(id: Int): Seq[MaterielCampaign]
}
