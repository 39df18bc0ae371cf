// Stand-in for the maker's user library (not served by any registry): a user of table utilisateurs;
// error tells why a lookup found none.
package fr.aquasys.daeau.user.model

import anorm.{Macro, RowParser}

case class User(login: String,
                isAdmin: Option[String] = None,
                contributorCode: Option[Double] = None,
                error: Option[String] = None)

object User {
  val parser: RowParser[User] = Macro.parser[User]("login", "admin", "contributeur", "erreur")
}
