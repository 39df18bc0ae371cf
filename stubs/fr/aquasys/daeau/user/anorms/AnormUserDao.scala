// Stand-in for the maker's user library (not served by any registry): users read from utilisateurs.
package fr.aquasys.daeau.user.anorms

import anorm._
import fr.aquasys.daeau.user.itf.UserDao
import fr.aquasys.daeau.user.model.User
import javax.inject.Inject
import play.api.db.Database

class AnormUserDao @Inject()(database: Database) extends UserDao {
  override def get(login: String): Option[User] = database.withConnection { implicit c =>
    SQL"select login, admin, contributeur, null as erreur from utilisateurs where login = $login".as(User.parser.singleOpt)
  }

  override def getUser(login: String): User = get(login).getOrElse(User(login, error = Some(s"Unknown login $login")))
}
