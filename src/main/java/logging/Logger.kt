package logging

import android.util.Log

/** The chat SDK's debug log of download progress. */
object Logger {
    fun log(message: String) {
        Log.d("Priledex", message)
    }
}
