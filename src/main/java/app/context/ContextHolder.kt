package app.context

import android.content.Context

/**
 * Holds the application context for the session-analytics start that AppStartupViewModel calls
 * (its `clarityInitializer`). No such SDK is part of the build, so start() only records that the
 * start was asked for.
 */
class ContextHolder(val context: Context) {

    var started: Boolean = false
        private set

    fun start() {
        started = true
    }
}
