/*
 * Builds a DelveException from the event type's value, the cause's localized message and the
 * recommendations flag, then records it through ErrorMapper.LOG with the cause attached.
 */
package app.errors

import pl.normerix.app.data.entities.DelveException
import pl.normerix.app.data.entities.delve.ApiDelveEventType

object DelveErrorLogger {
    /*
    * Records errors that occur while handling delve analytics events
    * */
    fun recordDelveError(
        eventType: ApiDelveEventType,
        error: Throwable?,
        recommendationsEnabled: Boolean
    ) {
        // A null error gives the text "Message: null" in the report.
        ErrorMapper.LOG.recordException(
            DelveException(
                "Source: ${eventType.value} \n" +
                        "Message: ${error?.localizedMessage} \n" +
                        "Recommendations enabled: $recommendationsEnabled",
                error
            )
        )
    }
}
