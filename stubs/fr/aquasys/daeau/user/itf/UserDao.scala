// Stand-in for the maker's user library (not served by any registry).
package fr.aquasys.daeau.user.itf

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.user.anorms.AnormUserDao
import fr.aquasys.daeau.user.model.User

@ImplementedBy(classOf[AnormUserDao])
trait UserDao {
  def get(login: String): Option[User]
  def getUser(login: String): User
}
