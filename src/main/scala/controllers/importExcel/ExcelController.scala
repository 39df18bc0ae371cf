/*
 * Reads an Excel workbook named in a job message and turns each non-blank data row of its first
 * sheet into an EquipmentToInsert tagged with the job execution id. When dataIntegration is true,
 * it writes those rows through MaterielEquipmentDao. execute reads both the job id and the
 * MaterielFilter from the same JSON message and closes the workbook before any database write. It
 * then splits the rows by whether their equipment id already exists: new rows are created, and
 * existing ones are updated only when updateImmo is true. handleError logs a failed run under its
 * job id.
 */
package controllers.importExcel

import api.Model
import controllers.importExcel.model.MaterielFilter
import domain.ModelInput
import domain.model.importExcel.EquipmentToInsert
import fr.aquasys.daeau.materiel.itf.equipment.MaterielEquipmentDao
import fr.aquasys.rabbitmq.api.RabbitMQ
import fr.aquasys.rabbitmq.api.constant.JobRouting
import fr.aquasys.rabbitmq.util.LogUtil
import org.apache.poi.ss.usermodel.{CellType, DataFormatter, DateUtil, Row, WorkbookFactory}
import org.joda.time.DateTime
import play.api.libs.json.JsValue

import java.io.File
import javax.inject.Inject
import scala.jdk.CollectionConverters._

/**
 * The Excel equipment import job: one equipment per row of the workbook's first sheet, after nbHeaders header rows.
 */
class ExcelController @Inject()(val logUtil: LogUtil, val rabbitMQ: RabbitMQ, materielEquipmentDao: MaterielEquipmentDao) extends Model {
  /**
   * Renders each cell as text the way the sheet displays it. The blank-row filter and every parser
   * in toEquipment share it.
   */
  private val formatter = new DataFormatter()

  override def getRoutingKey(): String = JobRouting.MATERIEL_IMPORT_EXCEL

  override def handleError(e: Exception, jobExecutionId: Long): Unit =
    logUtil.error(s"Excel import n°$jobExecutionId failed : $e")

  override def execute(routingKey: String, message: JsValue): Unit = {
    val jobId = message.as[Long](ModelInput.defaultRead)
    val filter = message.as[MaterielFilter]
    val workbook = WorkbookFactory.create(new File(filter.file))
    // toList forces every row to be read inside the try, because the sheet iterator is lazy. The
    // finally then closes the workbook even when a row fails to parse.
    val rows = try {
      // With no nbHeaders, only row 0 is skipped. Rows are then kept only if at least one cell
      // formats to non-blank text.
      workbook.getSheetAt(0).asScala.filter(_.getRowNum >= filter.nbHeaders.getOrElse(1))
        .filter(row => row.asScala.exists(formatter.formatCellValue(_).trim.nonEmpty)).map(toEquipment(_, jobId)).toList
    } finally workbook.close()
    logUtil.info(s"Excel import n°$jobId : ${rows.size} rows read from ${filter.file}")
    if (filter.dataIntegration.contains(true)) {
      // An equipment id that already exists in the table sends its row to updates; any other id
      // sends it to creates.
      val (updates, creates) = rows.partition(row => materielEquipmentDao.get(row.equipmentId).isDefined)
      creates.foreach(row => materielEquipmentDao.create(EquipmentToInsert.toEquipment(row.equipmentType, row)))
      // Sums the per-row results of update into one count. Without updateImmo, existing equipment
      // is left as it is and the count is 0.
      val updated = if (filter.updateImmo.contains(true)) updates.map(row => materielEquipmentDao.update(EquipmentToInsert.toEquipment(row.equipmentType, row))).sum else 0
      logUtil.info(s"Excel import n°$jobId : ${creates.size} equipments created, $updated updated")
    }
  }

  // Cells are read in the order of EquipmentToInsert's fields.
  private def toEquipment(row: Row, jobId: Long): EquipmentToInsert = {
    // Gives None for a missing cell or one that formats to blank, so every parser below also gives
    // None for it.
    def text(i: Int) = Option(row.getCell(i)).map(formatter.formatCellValue(_).trim).filter(_.nonEmpty)
    // Accepts a decimal comma and truncates: "3,7" becomes 3.7 and then 3. Any text that is not a
    // number throws NumberFormatException.
    def int(i: Int) = text(i).map(_.replace(',', '.').toDouble.toInt)
    // Only these four words, in any case, give Some(true); any other non-blank text, such as
    // "non", gives Some(false).
    def bool(i: Int) = text(i).map(t => Set("true", "1", "oui", "yes").contains(t.toLowerCase))
    // Date-formatted numeric cells are read directly. Any other non-blank cell is parsed by
    // DateTime.parse, which throws on text it cannot read.
    def date(i: Int) = Option(row.getCell(i)).filter(c => c.getCellType == CellType.NUMERIC && DateUtil.isCellDateFormatted(c))
      .map(c => new DateTime(c.getDateCellValue)).orElse(text(i).map(DateTime.parse))
    // int(0).get throws on a blank cell 0, so a row without an equipment id fails the whole
    // import. The 28th argument is the job id, not cell 27, so cell 27 is never read.
    EquipmentToInsert(int(0).get, int(1), int(2), bool(3), int(4), bool(5), int(6), bool(7), int(8), bool(9), int(10), bool(11),
      text(12), date(13), int(14), date(15), int(16), text(17), int(18), date(19), text(20), int(21), bool(22), text(23),
      text(24), int(25), text(26).map(_.replace(',', '.').toDouble.toLong), Some(jobId.toInt), text(28))
  }
}
