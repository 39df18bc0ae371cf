// Stand-in for the maker's messaging library (not served by any registry): the job routing keys.
package fr.aquasys.rabbitmq.api.constant

object JobRouting {
  val JOB_EXECUTION_COMPLETE = "job.execution.complete"
  val MATERIEL_IMPORT_EXCEL = "job.materiel.importExcel"
}
