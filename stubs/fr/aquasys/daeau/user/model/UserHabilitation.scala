// Stand-in for the maker's user library (not served by any registry): a habilitation of a login,
// one row of utilisateurs_habilitations.
package fr.aquasys.daeau.user.model

import anorm.{Macro, RowParser}

case class UserHabilitation(login: String, habilitation: String)

object UserHabilitation {
  val parser: RowParser[UserHabilitation] = Macro.parser[UserHabilitation]("login", "habilitation")
}
