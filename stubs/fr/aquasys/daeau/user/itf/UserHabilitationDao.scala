// Stand-in for the maker's user library (not served by any registry).
package fr.aquasys.daeau.user.itf

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.user.anorms.AnormUserHabilitationDao
import fr.aquasys.daeau.user.model.UserHabilitation

@ImplementedBy(classOf[AnormUserHabilitationDao])
trait UserHabilitationDao {
  def getAll(login: String): Seq[UserHabilitation]
}
