package crashreport

import android.util.Log
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.Utility
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONArray
import org.json.JSONException

/**
 * Handler notified when the app crashes.
 */
class CrashReportHandler private constructor(
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    /**
     * Only throwables that InstrumentUtility.isSDKRelatedException accepts are stored and reported. Every throwable,
     * reported or not, is still passed on to the previous handler afterwards.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        if (InstrumentUtility.isSDKRelatedException(e)) {
            ExceptionAnalyzer.execute(e)

            val report = InstrumentData.Builder.build(e, InstrumentData.Type.CrashReport)
            report.save()
        }

        // Chains to the handler captured in enable(), so whatever it did before still happens.
        // When there was none, nothing more runs here.
        defaultHandler?.uncaughtException(t, e)
    }

    companion object {
        private var instance: CrashReportHandler? = null
        private val TAG = CrashReportHandler::class.java.canonicalName

        /**
         * Synchronized so that concurrent callers cannot install two instances. Pending reports
         * may be sent on every call, but the handler is installed only once.
         */
        @Synchronized
        fun enable() {
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                sendPendingReports()
            }

            if (instance != null) {
                Log.w(TAG, "Already enabled!")
                return
            }

            // The previous handler has to be captured before it is replaced, so that
            // uncaughtException can chain to it.
            val oldHandler = Thread.getDefaultUncaughtExceptionHandler()
            instance = CrashReportHandler(oldHandler)
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }

        private fun sendPendingReports() {
            if (Utility.isDataProcessingRestricted) {
                return
            }

            // Reports that fail isValid are dropped. The rest are ordered by InstrumentData.compareTo before
            // five are taken.
            val loadedReports = InstrumentUtility.listExceptionReportFiles().map { InstrumentData.Builder.load(it) }
            val validReports = loadedReports
                .filter { it.isValid }
                .sortedWith { report1, report2 -> compareReports(report1, report2) }

            // At most five reports are uploaded per run
            val itemsJsonArray = JSONArray()
            val pendingReports = validReports.take(5)
            pendingReports.forEach {
                itemsJsonArray.put(it)
            }

            InstrumentUtility.sendReports("crash_reports", itemsJsonArray, GraphRequest.Callback { response ->
                onUploadResponse(pendingReports, response)
            })
        }

        private fun compareReports(report1: InstrumentData, report2: InstrumentData): Int {
            return report1.compareTo(report2)
        }

        /**
         * Reports are marked uploaded only when response.error is null and the body has "success"
         * set to true. A JSONException from a missing or non-boolean "success" is swallowed, which
         * leaves the reports unmarked.
         */
        private fun onUploadResponse(validReports: List<InstrumentData>, response: GraphResponse) {
            try {
                if (response.error == null) {
                    val responseJsonObject = response.jsonObject
                    if (responseJsonObject?.getBoolean("success") == true) {
                        for (report in validReports) {
                            report.clear()
                        }
                    }
                }
            } catch (ignore: JSONException) {
            }
        }
    }
}
