/*
 * Turns a message consumer into a job runner: the topic handler reads a job execution id from each
 * incoming JSON message, runs the implementor's execute, reports failures through handleError and
 * then announces the job as complete. Implementors supply the routing key, the work and the error
 * handling.
 */
package api

import domain.ModelInput
import fr.aquasys.rabbitmq.api.constant.JobRouting._
import fr.aquasys.rabbitmq.api.{Producer, Topic}
import play.api.libs.json.{JsError, JsSuccess, JsValue, Json}

trait Model extends Producer with Topic {

    /**
     * Pairs the subscribed routing key with a handler that sends every message through
     * executeWrapper, so messages reach execute only after the id check.
     */
    override def initTopic(): (String, (String, JsValue) => Unit) =
        (getRoutingKey(), (routingKey: String, message: JsValue) => executeWrapper(routingKey, message) )

    def getRoutingKey(): String
    def handleError(e: Exception, jobExecutionId: Long): Unit

    def executeWrapper(routingKey: String, message: JsValue): Unit = {
        message.validate[Long](ModelInput.defaultRead) match {
            case success: JsSuccess[Long] =>
                try { execute(routingKey, message) } catch {
                    case e: Exception =>
                        logUtil.error("Execution n°" + success.get + " threw an exception")
                        logUtil.printError(e)
                        handleError(e, success.get)
                }
                // Sent after the try whether execute succeeded or threw an Exception, so a failed
                // job is still marked complete; a Throwable that is not an Exception skips this.
                sendTopic(JOB_EXECUTION_COMPLETE, Json.obj("jobExecutionId" -> success.get).toString())
            // An unreadable id stops here: execute does not run and no completion is published,
            // since there is no id to report.
            case e: JsError =>
                logUtil.error("Error validate Json to get jobExecutionId :\n" + JsError.toJson(e).toString())
        }
    }

    def execute(routingKey: String, message: JsValue) : Unit
}
