// Stand-in for the maker's data library (not served by any registry): providers in mat_fournisseurs.
package fr.aquasys.daeau.materiel.anorms

import anorm._
import fr.aquasys.daeau.materiel.domain.model.Provider
import fr.aquasys.daeau.materiel.itf.ProviderDao
import javax.inject.Inject
import play.api.db.Database

class AnormProviderDao @Inject()(database: Database) extends ProviderDao {
  override def getAll(): Seq[Provider] = database.withConnection { implicit c =>
    SQL"select * from mat_fournisseurs order by idfournisseur".as(Provider.parser.*)
  }

  override def get(id: Int): Option[Provider] = database.withConnection { implicit c =>
    SQL"select * from mat_fournisseurs where idfournisseur = $id".as(Provider.parser.singleOpt)
  }
}
