/*
 * Reads and writes equipment situation and photo rows through Anorm SQL on connections borrowed
 * from the injected Play database. Every situation lookup restricts rows to typesite 7. The
 * lookups differ only in whether they also match the equipment id, the site code, or both. Photo
 * creation goes through createEquipmentPictureWC, which picks the next photo id and inserts the
 * row on whatever connection it is given. createEquipmentPicture wraps that call in its own
 * transaction, so the id lookup and the insert share one connection.
 */
package dao.anorms.equipment.assignment

import java.sql.Connection
import javax.inject.Inject

import anorm.SqlParser.scalar
import anorm._
import dao.itf.equipment.assignment.EquipmentInstallationAssignmentDao
import domain.EquipmentPicture
import fr.aquasys.daeau.materiel.domain.model.equipment.EquipmentSituation
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.db.Database

class AnormEquipmentInstallationAssignmentDao @Inject() (implicit logUtil: LogUtil, database: Database) extends EquipmentInstallationAssignmentDao {

  override def getAll:Seq[EquipmentSituation] = database.withConnection { implicit c =>
    // Returns every typesite 7 row across all sites, and an empty Seq when none exist.
    SQL"SELECT * FROM mat_equipements_situations where typesite = 7".as(EquipmentSituation.parser.*)
  }

  override def get(id: Int): Option[EquipmentSituation] = database.withConnection {implicit c =>
    // singleOpt gives None when nothing matches and fails if more than one typesite 7 row carries
    // this id.
    SQL"""select * from mat_equipements_situations where idequipement = $id
                 and typesite = 7"""
      .as(EquipmentSituation.parser.singleOpt)
  }

  override def getInstallationAssignements(siteId: Int): Seq[EquipmentSituation] = database.withConnection {implicit c =>
    SQL"""select * from mat_equipements_situations where codesite = $siteId
                 and typesite = 7"""
      .as(EquipmentSituation.parser.*)
  }

  /**
   * A row must match both the equipment id and the site code, so an id with typesite 7 rows on
   * several sites can still resolve to a single row here.
   */
  override def getInstallationAssignement(id: Int, siteId: Int): Option[EquipmentSituation] = database.withConnection {implicit c =>
    SQL"""select * from mat_equipements_situations where idequipement = $id
                 and codesite = $siteId and typesite = 7"""
      .as(EquipmentSituation.parser.singleOpt)
  }

  /**
   * Unlike the situation queries, photo reads have no typesite filter.
   */
  override def getEquipmentPicturesId(id: Int): Seq[EquipmentPicture] = database.withConnection { implicit c =>
    SQL"select * from mat_equipements_photos where idequipement = $id".as(EquipmentPicture.parser.*)
  }

  override def getEquipmentsPictures: Seq[EquipmentPicture] = database.withConnection { implicit c =>
    SQL"SELECT * FROM mat_equipements_photos".as(EquipmentPicture.parser.*)
  }

  /**
   * The transaction commits the id lookup and the insert together, or neither.
   */
  override def createEquipmentPicture(equipmentPicture: EquipmentPicture): (Int, Int) = {
    database.withTransaction { implicit c =>
      createEquipmentPictureWC(equipmentPicture)
    }
  }

  /**
   * Runs on the caller's connection and never commits, so the caller owns the transaction.
   */
  override def createEquipmentPictureWC(equipmentPicture: EquipmentPicture)(implicit c: Connection): (Int, Int) = {
    // Next id is the current maximum plus one, e.g. max 41 gives 42; coalesce gives 1 on an empty
    // table.
    val idPhoto = SQL("select coalesce(max(idphoto)+1, 1) from mat_equipements_photos").as(scalar[Int].singleOpt).getOrElse(1)

    // executeUpdate returns the number of inserted rows, so a successful call returns a pair such
    // as (42, 1).
    val result = SQL"""INSERT INTO mat_equipements_photos(
        idphoto,
        idequipement,
        emplacement,
        commentaire
        ) VALUES (
        $idPhoto,
        ${equipmentPicture.equipmentId},
        ${equipmentPicture.location},
        ${equipmentPicture.comment}
        )""".executeUpdate()
    (idPhoto, result)
  }
}
