// Stand-in for the maker's data library (not served by any registry): the equipment DAO on mat_equipements.
package fr.aquasys.daeau.materiel.anorms.equipment

import anorm._
import anorm.JodaParameterMetaData._
import fr.aquasys.daeau.materiel.anorms.MaterielSql
import fr.aquasys.daeau.materiel.domain.model.equipment.Equipment
import fr.aquasys.daeau.materiel.itf.equipment.MaterielEquipmentDao
import javax.inject.Inject
import org.joda.time.DateTime
import play.api.db.Database

class AnormMaterielEquipmentDao @Inject()(database: Database) extends MaterielEquipmentDao {
  override def get(id: Int): Option[Equipment] = database.withConnection { implicit c =>
    SQL"select * from mat_equipements where idequipement = $id".as(Equipment.parser.singleOpt)
  }

  // The equipment keeps its own id (the import file gives it).
  override def create(e: Equipment): (Int, Int) = database.withConnection { implicit c =>
    (e.id, SQL"""insert into mat_equipements (idequipement, typeequipement, centraleintegree,
      capteurintegre, telecomintegre, batterieintegree, diversintegre, commentaire, dateachat, dureegarantie,
      datefabrication, idfournisseur, numserie, administrateur, dtemaj, login, simintegree, codereseau, reference,
      dureealimentation, idfabricant, jobexecutionid) values (${e.id}, ${e.equipmentType}, ${e.centralIntegrated},
      ${e.sensorIntegrated}, ${e.telecomIntegrated}, ${e.powerSupplyIntegrated}, ${e.variousMaterielIntegrated},
      ${e.comment}, ${e.purchaseDate}, ${e.warrantyTime}, ${e.manufactureDate}, ${e.providerId}, ${e.serialNumber},
      ${e.administrator}, ${e.updateDate}, ${e.updateLogin}, ${e.simIntegrated}, ${e.networkCode}, ${e.reference},
      ${e.supplyDuration}, ${e.manufacturerId}, ${e.jobExecutionId})""".executeUpdate())
  }

  override def update(e: Equipment): Int = database.withConnection { implicit c =>
    SQL"""update mat_equipements set typeequipement = ${e.equipmentType}, centraleintegree = ${e.centralIntegrated},
      capteurintegre = ${e.sensorIntegrated}, telecomintegre = ${e.telecomIntegrated},
      batterieintegree = ${e.powerSupplyIntegrated}, diversintegre = ${e.variousMaterielIntegrated},
      commentaire = ${e.comment}, dateachat = ${e.purchaseDate}, dureegarantie = ${e.warrantyTime},
      datefabrication = ${e.manufactureDate}, idfournisseur = ${e.providerId}, numserie = ${e.serialNumber},
      administrateur = ${e.administrator}, dtemaj = ${e.updateDate}, login = ${e.updateLogin},
      simintegree = ${e.simIntegrated}, codereseau = ${e.networkCode}, reference = ${e.reference},
      dureealimentation = ${e.supplyDuration}, idfabricant = ${e.manufacturerId}, jobexecutionid = ${e.jobExecutionId}
      where idequipement = ${e.id}""".executeUpdate()
  }

  override def getAllByEvent(eventId: Int, date: DateTime): Seq[Equipment] = database.withConnection { implicit c =>
    MaterielSql.byEvent("mat_equipements", "idequipement", eventId, date).as(Equipment.parser.*)
  }
}
