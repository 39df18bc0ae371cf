// Stand-in for the maker's data library (not served by any registry): counters in mat_compteurs.
package fr.aquasys.daeau.materiel.anorms.counter

import anorm._
import fr.aquasys.daeau.materiel.domain.model.counter.Counter
import fr.aquasys.daeau.materiel.itf.counter.CounterDao
import javax.inject.Inject
import play.api.db.Database

class AnormCounterDao @Inject()(database: Database) extends CounterDao {
  override def getAll: Seq[Counter] = database.withConnection { implicit c =>
    SQL"select * from mat_compteurs order by idcompteur".as(Counter.parser.*)
  }
}
