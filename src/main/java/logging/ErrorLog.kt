package logging

import android.util.Log

/**
 * Where caught errors that the user is not told about are reported.
 */
interface ErrorLog {

    fun logError(error: Throwable)

    /** Writes the error to the Android log. */
    object Default : ErrorLog {
        override fun logError(error: Throwable) {
            Log.e("ErrorLog", error.message, error)
        }
    }
}
