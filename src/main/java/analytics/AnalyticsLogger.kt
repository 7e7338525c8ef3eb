/*
 * Forwards events to an AppEventsLogger built from the given context, but only while a flag is
 * set. The flag starts false, so every event is dropped until enable() or setEnabled(true) is
 * called, and disable() stops forwarding again.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger

// Events are only forwarded while logging is enabled.
class AnalyticsLogger(appContext: Context) {

    private val logger = AppEventsLogger.newLogger(appContext)
    private var enabled: Boolean = false

    fun disable() {
        enabled = false
    }

    fun enable() {
        enabled = true
    }

    fun setEnabled(enabled: Boolean) {
        if (enabled) enable() else disable()
    }

    fun logValueEvent(name: String, value: Double, params: Bundle) {
        if (!enabled) return
        logger.logEvent(name, value, params)
    }

    fun logEvent(name: String, params: Bundle) {
        if (!enabled) return
        logger.logEvent(name, params)
    }
}
