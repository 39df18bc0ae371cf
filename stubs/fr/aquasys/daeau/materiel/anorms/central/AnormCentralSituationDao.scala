// Stand-in for the maker's data library (not served by any registry): mat_centrales_situations read with Anorm.
package fr.aquasys.daeau.materiel.anorms.central

import fr.aquasys.daeau.materiel.anorms.MaterielSql.maintenance
import fr.aquasys.daeau.materiel.domain.model.central.CentralSituation
import fr.aquasys.daeau.materiel.itf.central.CentralSituationDao
import javax.inject.Inject
import play.api.db.Database

class AnormCentralSituationDao @Inject()(database: Database) extends CentralSituationDao {
  override def getAllMaintenanceCentral(): Seq[CentralSituation] = database.withConnection { implicit c =>
    maintenance("central", "idcentrale").as(CentralSituation.parser.*)
  }
}
