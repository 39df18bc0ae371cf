// Stand-in for the maker's data library (not served by any registry): mat_batteries_situations read with Anorm.
package fr.aquasys.daeau.materiel.anorms.powerSupply

import anorm._
import fr.aquasys.daeau.materiel.anorms.MaterielSql.maintenance
import fr.aquasys.daeau.materiel.domain.model.powerSupply.PowerSupplySituation
import fr.aquasys.daeau.materiel.itf.powerSupply.PowerSupplySituationDao
import javax.inject.Inject
import play.api.db.Database

class AnormPowerSupplySituationDao @Inject()(database: Database) extends PowerSupplySituationDao {
  override def getAllMaintenancePowerSupply(): Seq[PowerSupplySituation] = database.withConnection { implicit c =>
    maintenance("powerSupply", "idbatterie").as(PowerSupplySituation.parser.*)
  }

  // Power supplies at a station whose current situation began longer ago than their supply duration.
  override def getPowerSupplyToReplace(): Seq[PowerSupplySituation] = database.withConnection { implicit c =>
    SQL"""select s.*, s.idmateriel as idbatterie from mat_situations_courantes s join mat_batteries b on b.idbatterie = s.idmateriel
          where s.typemateriel = 'powerSupply' and s.codesite is not null
          and s.dtesituation + b.dureealimentation * interval '1 day' < now() order by s.idmateriel""".as(PowerSupplySituation.parser.*)
  }
}
