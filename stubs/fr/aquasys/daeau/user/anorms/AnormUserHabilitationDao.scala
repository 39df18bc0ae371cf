// Stand-in for the maker's user library (not served by any registry): habilitations read from
// utilisateurs_habilitations.
package fr.aquasys.daeau.user.anorms

import anorm._
import fr.aquasys.daeau.user.itf.UserHabilitationDao
import fr.aquasys.daeau.user.model.UserHabilitation
import javax.inject.Inject
import play.api.db.Database

class AnormUserHabilitationDao @Inject()(database: Database) extends UserHabilitationDao {
  override def getAll(login: String): Seq[UserHabilitation] = database.withConnection { implicit c =>
    SQL"select login, habilitation from utilisateurs_habilitations where login = $login".as(UserHabilitation.parser.*)
  }
}
