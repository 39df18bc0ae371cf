// Stand-in for the maker's data library (not served by any registry): mat_telecom_situations read with Anorm.
package fr.aquasys.daeau.materiel.anorms.telecom

import fr.aquasys.daeau.materiel.anorms.MaterielSql.maintenance
import fr.aquasys.daeau.materiel.domain.model.telecom.TelecomSituation
import fr.aquasys.daeau.materiel.itf.telecom.TelecomSituationDao
import javax.inject.Inject
import play.api.db.Database

class AnormTelecomSituationDao @Inject()(database: Database) extends TelecomSituationDao {
  override def getAllMaintenanceTelecom(): Seq[TelecomSituation] = database.withConnection { implicit c =>
    maintenance("telecom", "idtelecom").as(TelecomSituation.parser.*)
  }
}
