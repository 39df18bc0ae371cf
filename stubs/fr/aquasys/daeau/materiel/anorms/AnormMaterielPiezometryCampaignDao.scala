// Stand-in for the maker's data library (not served by any registry): campaign materiel in mat_campagnes_materiels.
package fr.aquasys.daeau.materiel.anorms

import anorm._
import fr.aquasys.daeau.materiel.domain.model.MaterielCampaign
import fr.aquasys.daeau.materiel.itf.MaterielPiezometryCampaignDao
import javax.inject.Inject
import play.api.db.Database

class AnormMaterielPiezometryCampaignDao @Inject()(database: Database) extends MaterielPiezometryCampaignDao {
  override def getPiezometryCampaignMateriels(id: Int): Seq[MaterielCampaign] = database.withConnection { implicit c =>
    SQL"select * from mat_campagnes_materiels where idcampagne = $id".as(MaterielCampaign.parser.*)
  }
}
