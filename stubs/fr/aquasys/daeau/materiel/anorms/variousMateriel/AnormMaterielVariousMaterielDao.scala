// Stand-in for the maker's data library (not served by any registry): various materiel in mat_divers, its site
// from mat_divers_situations, its exploitations in mat_divers_exploitations.
package fr.aquasys.daeau.materiel.anorms.variousMateriel

import anorm._
import anorm.JodaParameterMetaData._
import fr.aquasys.daeau.materiel.anorms.MaterielSql
import fr.aquasys.daeau.materiel.domain.Input.VariousMaterielInput
import fr.aquasys.daeau.materiel.domain.model.variousMateriel.VariousMateriel
import fr.aquasys.daeau.materiel.domain.output.{VariousMaterielWithAssociationOutput => Output}
import fr.aquasys.daeau.materiel.itf.variousMateriel.MaterielVariousMaterielDao
import javax.inject.Inject
import org.joda.time.DateTime
import play.api.db.Database

class AnormMaterielVariousMaterielDao @Inject()(database: Database) extends MaterielVariousMaterielDao {
  private val withSite = """select m.*, s.typesite, s.codesite from mat_divers m
    left join mat_divers_situations s on s.id = m.iddivers and s.dtefin is null"""

  override def getAllVariousMateriels(withEquipment: Boolean): Seq[Output] = database.withConnection { implicit c =>
    SQL"#$withSite where ($withEquipment or m.idequipement is null) order by m.iddivers".as(Output.parser.*)
  }

  override def getAllVariousMateriels(contributorCode: Double, login: String, withEquipment: Boolean): Seq[Output] =
    database.withConnection { implicit c =>
      SQL"""#$withSite where m.administrateur = $contributorCode and ($withEquipment or m.idequipement is null)
        order by m.iddivers""".as(Output.parser.*)
    }

  override def getAllVariousMaterielsBySiteType(types: Seq[Int]): Seq[Output] = database.withConnection { implicit c =>
    SQL"#$withSite where s.typesite in ($types) order by m.iddivers".as(Output.parser.*)
  }

  override def getAllVariousMaterielLinked(ids: Seq[Int]): Seq[Output] = database.withConnection { implicit c =>
    SQL"""#$withSite where m.idequipement in (select idequipement from mat_divers where iddivers in ($ids))
      order by m.iddivers""".as(Output.parser.*)
  }

  override def getAllMaterielFromType(typeId: Int): Seq[VariousMateriel] = database.withConnection { implicit c =>
    SQL"select * from mat_divers where idtype = $typeId order by iddivers".as(VariousMateriel.parser.*)
  }

  override def getVariousMaterielsWithType(typeId: Int): Seq[VariousMateriel] = getAllMaterielFromType(typeId)

  override def getVariousMateriel(id: Int): Option[VariousMateriel] = database.withConnection { implicit c =>
    SQL"select * from mat_divers where iddivers = $id".as(VariousMateriel.parser.singleOpt)
  }

  override def getAllVariousMaterielByEvent(eventId: Int, date: DateTime): Seq[VariousMateriel] = database.withConnection { implicit c =>
    MaterielSql.byEvent("mat_divers", "iddivers", eventId, date, Some("id")).as(VariousMateriel.parser.*)
  }

  override def createVariousMateriel(i: VariousMaterielInput): (Int, Int) = database.withConnection { implicit c =>
    (SQL"""insert into mat_divers (idtype, reference, administrateur, idequipement, dtemaj, login) values (${i.materielType},
      ${i.reference}, ${i.administrator}, ${i.equipmentId}, ${i.modificationDate}, ${i.modificationUser}) returning iddivers"""
      .as(SqlParser.scalar[Int].single), 1)
  }

  override def updateVariousMateriel(id: Int, i: VariousMaterielInput): Int = database.withConnection { implicit c =>
    SQL"""update mat_divers set idtype = ${i.materielType}, reference = ${i.reference}, administrateur = ${i.administrator},
      idequipement = ${i.equipmentId}, dtemaj = ${i.modificationDate}, login = ${i.modificationUser} where iddivers = $id"""
      .executeUpdate()
  }

  override def deleteVariousMateriel(id: Int): Int = database.withConnection { implicit c =>
    SQL"delete from mat_divers where iddivers = $id".executeUpdate()
  }

  // The exploitation's materiel, of a type category (1 pump, 2 counter) or of all when none.
  private def byExploitation(id: Int, category: Option[Int]) = database.withConnection { implicit c =>
    SQL"""select m.* from mat_divers m join mat_divers_exploitations e on e.iddivers = m.iddivers
      left join mat_divers_types t on t.idtype = m.idtype where e.idexploitation = $id
      and ($category::integer is null or t.categorie = $category) order by m.iddivers""".as(VariousMateriel.parser.*)
  }

  override def getExploitationPumps(exploitationId: Int): Seq[VariousMateriel] = byExploitation(exploitationId, Some(1))
  override def getExploitationCounters(exploitationId: Int): Seq[VariousMateriel] = byExploitation(exploitationId, Some(2))
  override def getExploitationVariousMats(exploitationId: Int): Seq[VariousMateriel] = byExploitation(exploitationId, None)
}
