/*
 * End-to-end tests of the Excel import job. Each test builds a small xlsx file, publishes a
 * MATERIEL_IMPORT_EXCEL message on the configured exchange, and waits for the
 * JOB_EXECUTION_COMPLETE message. Only then does it read the equipment table through
 * MaterielEquipmentDao. The flags in the message decide whether rows are written and whether
 * existing equipment is overwritten.
 */
package importExcel

import fr.aquasys.daeau.materiel.domain.model.equipment.Equipment
import fr.aquasys.daeau.materiel.itf.equipment.MaterielEquipmentDao
import fr.aquasys.rabbitmq.api.constant.JobRouting._
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test
import play.api.libs.json.Json
import support.Service

import java.io.FileOutputStream
import java.nio.charset.StandardCharsets.UTF_8
import java.nio.file.Files

class ExcelControllerTest {
  private lazy val dao = Service.app.injector.instanceOf[MaterielEquipmentDao]

  // A header row, then per row: equipment id, type, comment (cells 0, 1, 12); the empty row 3 is skipped.
  private def workbook(rows: (Int, String)*): String = {
    val wb = new XSSFWorkbook()
    val sheet = wb.createSheet()
    sheet.createRow(0).createCell(0).setCellValue("id")
    // Row 3 has no cells, so the import's blank-row filter must skip it.
    sheet.createRow(3)
    rows.zipWithIndex.foreach { case ((id, comment), i) =>
      // The first two rows go to indices 1 and 2, and the rest go after the blank row: i = 2 goes
      // to index 4.
      val row = sheet.createRow(if (i < 2) i + 1 else i + 2)
      row.createCell(0).setCellValue(id.toDouble)
      // Cell 1 sets the equipment type to 4 for every row, checked later through equipmentType.
      row.createCell(1).setCellValue(4)
      row.createCell(12).setCellValue(comment)
    }
    // Each call writes to a fresh temporary directory, so files from different runs never
    // overwrite each other.
    val file = Files.createTempDirectory("excel").resolve("import.xlsx").toFile
    val out = new FileOutputStream(file)
    try wb.write(out) finally out.close()
    file.getPath
  }

  private def run(jobId: Int, file: String, dataIntegration: Boolean, updateImmo: Boolean): Unit = Service.withChannel { ch =>
    val exchange = Service.app.configuration.get[String]("rabbitmq.exchange")
    // A server-named queue is bound before publishing, so the completion message cannot arrive
    // before anyone listens.
    val queue = ch.queueDeclare().getQueue
    ch.queueBind(queue, exchange, JOB_EXECUTION_COMPLETE)
    val message = Json.obj("jobExecutionId" -> jobId, "file" -> file, "dataIntegration" -> dataIntegration, "updateImmo" -> updateImmo)
    ch.basicPublish(exchange, MATERIEL_IMPORT_EXCEL, null, message.toString.getBytes(UTF_8))
    // The completion message holds only the job id. receive gives None once it stops waiting,
    // which fails this assertion.
    assertEquals(Some(Json.obj("jobExecutionId" -> jobId)), Service.receive(ch, queue).map(r => Json.parse(r._2)))
  }

  private def comment(id: Int) = dao.get(id).flatMap(_.comment)

  @Test def importCreatesNewEquipmentAndUpdatesAnExistingOneOnlyWithUpdateImmo(): Unit = {
    Service.sql("truncate mat_equipements")
    // Equipment 1 exists before the import, so its row is an update. With updateImmo false, its
    // comment must stay "old" while 2 and 3 are created.
    dao.create(Equipment(1, comment = Some("old")))
    val file = workbook(1 -> "new 1", 2 -> "new 2", 3 -> "new 3")
    run(7, file, dataIntegration = true, updateImmo = false)
    assertEquals(Some("old"), comment(1))
    assertEquals(Seq(Some("new 2"), Some("new 3")), Seq(comment(2), comment(3)))
    // The job id 7 from the message is stored as each created row's jobExecutionId.
    assertEquals((Some(4), Some(7)), dao.get(3).map(e => (e.equipmentType, e.jobExecutionId)).get)
    // The same file is run again as job 8 with updateImmo true, and now equipment 1 takes the
    // row's comment.
    run(8, file, dataIntegration = true, updateImmo = true)
    assertEquals(Some("new 1"), comment(1))
  }

  @Test def withoutDataIntegrationNothingIsWrittenAndAMissingFileStillCompletes(): Unit = {
    Service.sql("truncate mat_equipements")
    run(9, workbook(5 -> "new 5"), dataIntegration = false, updateImmo = true)
    assertEquals(None, dao.get(5))
    // A file that cannot be opened must still produce the completion message for job 10.
    run(10, "/nonexistent/import.xlsx", dataIntegration = true, updateImmo = true)
  }
}
