// Stand-in for the maker's data library (not served by any registry): a materiel provider, one row of mat_fournisseurs.
package fr.aquasys.daeau.materiel.domain.model

import anorm.{Macro, RowParser}
import play.api.libs.json.{Format, JsPath, Json, Reads}

case class Provider(id: Int, name: String)

object Provider {
  implicit val format: Format[Provider] = Json.format[Provider]
  val parser: RowParser[Provider] = Macro.parser[Provider]("idfournisseur", "nom")
  val providerRead: Reads[Int] = (JsPath \ "id").read[Int]
}
