// Stand-in for the maker's data library (not served by any registry): the equipment DAO on mat_equipements.
package fr.aquasys.daeau.materiel.anorms.equipment

import anorm._
import fr.aquasys.daeau.materiel.domain.model.equipment.Equipment
import fr.aquasys.daeau.materiel.itf.equipment.MaterielEquipmentDao
import javax.inject.Inject
import org.joda.time.DateTime
import play.api.db.Database

// Anorm 2.7 binds no joda DateTime parameter by itself: dates go in as java.util.Date.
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
      ${e.comment}, ${e.purchaseDate.map(_.toDate)}, ${e.warrantyTime}, ${e.manufactureDate.map(_.toDate)}, ${e.providerId}, ${e.serialNumber},
      ${e.administrator}, ${e.updateDate.map(_.toDate)}, ${e.updateLogin}, ${e.simIntegrated}, ${e.networkCode}, ${e.reference},
      ${e.supplyDuration}, ${e.manufacturerId}, ${e.jobExecutionId})""".executeUpdate())
  }

  override def update(e: Equipment): Int = database.withConnection { implicit c =>
    SQL"""update mat_equipements set typeequipement = ${e.equipmentType}, centraleintegree = ${e.centralIntegrated},
      capteurintegre = ${e.sensorIntegrated}, telecomintegre = ${e.telecomIntegrated},
      batterieintegree = ${e.powerSupplyIntegrated}, diversintegre = ${e.variousMaterielIntegrated},
      commentaire = ${e.comment}, dateachat = ${e.purchaseDate.map(_.toDate)}, dureegarantie = ${e.warrantyTime},
      datefabrication = ${e.manufactureDate.map(_.toDate)}, idfournisseur = ${e.providerId}, numserie = ${e.serialNumber},
      administrateur = ${e.administrator}, dtemaj = ${e.updateDate.map(_.toDate)}, login = ${e.updateLogin},
      simintegree = ${e.simIntegrated}, codereseau = ${e.networkCode}, reference = ${e.reference},
      dureealimentation = ${e.supplyDuration}, idfabricant = ${e.manufacturerId}, jobexecutionid = ${e.jobExecutionId}
      where idequipement = ${e.id}""".executeUpdate()
  }

  override def getAllByEvent(eventId: Int, date: DateTime): Seq[Equipment] = database.withConnection { implicit c =>
    SQL"""select distinct m.* from mat_equipements m join mat_equipements_situations s on s.idequipement = m.idequipement
      join piezometres_evenements e on e.codepiezometre = s.codesite where e.codeevenement = $eventId
      and s.typesite = 1 and s.dtesituation <= ${date.toDate} and (s.dtefin is null or s.dtefin > ${date.toDate})""".as(Equipment.parser.*)
  }
}
