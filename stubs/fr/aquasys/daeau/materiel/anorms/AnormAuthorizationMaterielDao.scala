// Stand-in for the maker's data library (not served by any registry): materiel rights from the materiel tables,
// the situations, utilisateurs and utilisateurs_habilitations.
package fr.aquasys.daeau.materiel.anorms

import anorm._
import fr.aquasys.daeau.materiel.itf.AuthorizationMaterielDao
import fr.aquasys.utils.MaterielUtils
import javax.inject.Inject
import play.api.db.Database

class AnormAuthorizationMaterielDao @Inject()(database: Database) extends AuthorizationMaterielDao {
  private val kinds = Map(4 -> ("mat_divers", "iddivers"))
  private val labels = Map(MaterielUtils.variousMaterielTypeLabel -> ("mat_divers", "iddivers"))

  override def checkReference(reference: String, kind: Int, excludedId: Option[Int]): Boolean = database.withConnection { implicit c =>
    val (table, idColumn) = kinds(kind)
    val excluded: Int = excludedId.getOrElse(-1)
    SQL"select count(*) > 0 from #$table where reference = $reference and #$idColumn <> $excluded"
      .as(SqlParser.scalar[Boolean].single)
  }

  override def isEquipment(label: String, id: Int): Boolean = database.withConnection { implicit c =>
    val (table, idColumn) = labels(label)
    SQL"select count(*) > 0 from #$table where #$idColumn = $id and idequipement is not null".as(SqlParser.scalar[Boolean].single)
  }

  // materielIdColumn is not needed: the situation table's idColumn already names the materiel.
  override def checkMateriel(id: Int, administrator: Option[Int], login: String, situationTable: String, idColumn: String,
                             materielIdColumn: String): Boolean = database.withConnection { implicit c =>
    SQL"""select count(*) > 0 from utilisateurs u where u.login = $login and (u.admin = '1' or u.contributeur = $administrator
      or exists (select 1 from #$situationTable s join utilisateurs_habilitations h on h.login = u.login
        where s.#$idColumn = $id and s.dtefin is null and h.habilitation = (array['PIEZO_ALL', 'PLUVIO_ALL', 'QUALITO_ALL',
        'HYDRO_ALL', 'PRODUCTION_ALL', 'DISTRIBUTION_ALL', 'INSTALLATION_ALL'])[s.typesite]))""".as(SqlParser.scalar[Boolean].single)
  }
}
