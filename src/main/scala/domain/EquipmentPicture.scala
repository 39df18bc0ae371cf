package domain

import ai.x.play.json.Encoders.encoder
import ai.x.play.json.Jsonx
import anorm._
import play.api.libs.json.Format

/**
  * Picture linked to an equipment
  *
  * @param pictureId Id Picture
  * @param equipmentId EquipmentId link to this photo
  * @param location Path to picture
  * @param comment Comment to better understand the content
  */
case class EquipmentPicture(pictureId: Int, equipmentId: Int, location: String, comment: Option[String])

object EquipmentPicture {
  implicit val equipmentPictureTypeFormat: Format[EquipmentPicture] = Jsonx.formatCaseClass[EquipmentPicture]

  val parser: RowParser[EquipmentPicture] = {
    // Column names must match the query's columns, or parsing fails; only commentaire may be NULL,
    // read as None.
    SqlParser.get[Int]("idphoto") ~
      SqlParser.get[Int]("idequipement") ~
      SqlParser.get[String]("emplacement") ~
      SqlParser.get[Option[String]]("commentaire") map {
      // The pattern binds values in the same order as the get calls above.
      case pictureId ~ equipmentId ~ location ~ comment =>
        EquipmentPicture(pictureId, equipmentId, location, comment)
    }
  }
}
