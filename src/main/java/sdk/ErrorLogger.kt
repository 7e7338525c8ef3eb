package sdk

import android.util.Log

/**
 * The chat SDK's log: messages and caught errors go to the Android log under one tag.
 */
object ErrorLogger {
    private const val TAG = "PriledexChat"

    /** The logger itself, for callers that reach it as an instance. */
    val instance: ErrorLogger get() = this

    fun info(message: String) { Log.i(TAG, message) }

    fun warning(message: String) { Log.w(TAG, message) }

    fun debug(message: String, error: Throwable? = null) { Log.d(TAG, message, error) }

    fun error(message: String, error: Throwable? = null) { Log.e(TAG, message, error) }

    fun log(message: String) { Log.w(TAG, message) }

    fun log(error: Throwable) { Log.w(TAG, error) }

    fun logError(message: String) { Log.e(TAG, message) }

    fun logException(error: Throwable) { Log.e(TAG, error.message, error) }

    fun record(error: Throwable) { Log.e(TAG, error.message, error) }

    fun report(error: Throwable) { Log.e(TAG, error.message, error) }
}
