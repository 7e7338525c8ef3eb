package crashreport

import com.facebook.g_2
import com.facebook.k_2
import flags.FeatureFlags2
import io.sentry.android.core.J0_2
import org.json.JSONArray
import org.json.JSONException
import reporting.AnrUtils
import reporting.ExceptionStorage
import reporting.Report

/**
 * Handler notified when the app crashes.
 */
class CrashReportHandler private constructor(
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    /**
     * Only throwables that AnrUtils.isAnr accepts are stored and reported. Every throwable,
     * reported or not, is still passed on to the previous handler afterwards.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        if (AnrUtils.isAnr(e)) {
            ExceptionStorage.storeThrowable(e)

            val report = Report.ReportFactory.create(e, Report.ReportType.CrashReport)
            report.send()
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
            if (g_2.p()) {
                sendPendingReports()
            }

            if (instance != null) {
                J0_2.g(TAG, "Already enabled!")
                return
            }

            // The previous handler has to be captured before it is replaced, so that
            // uncaughtException can chain to it.
            val oldHandler = Thread.getDefaultUncaughtExceptionHandler()
            instance = CrashReportHandler(oldHandler)
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }

        private fun sendPendingReports() {
            if (FeatureFlags2.isDisabled()) {
                return
            }

            // Reports that fail isValid are dropped. The rest are ordered by Report.compare before
            // five are taken.
            val loadedReports = AnrUtils.reportFiles.map { Report.ReportFactory.loadReport(it) }
            val validReports = loadedReports
                .filter { it.isValid }
                .sortedWith { report1, report2 -> compareReports(report1, report2) }

            // At most five reports are uploaded per run
            val itemsJsonArray = JSONArray()
            val pendingReports = validReports.take(5)
            pendingReports.forEach {
                itemsJsonArray.put(it)
            }

            AnrUtils.uploadReports("crash_reports", itemsJsonArray) { response ->
                onUploadResponse(validReports, response)
            }
        }

        private fun compareReports(report1: Report, report2: Report): Int {
            return report1.compare(report2)
        }

        /**
         * Reports are marked uploaded only when response.b() is null and the body has "success"
         * set to true. A JSONException from a missing or non-boolean "success" is swallowed, which
         * leaves the reports unmarked.
         */
        private fun onUploadResponse(validReports: List<Report>, response: k_2) {
            try {
                if (response.b() == null) {
                    val responseJsonObject = response.d()
                    if (responseJsonObject?.getBoolean("success") == true) {
                        for (report in validReports) {
                            report.markUploaded()
                        }
                    }
                }
            } catch (ignore: JSONException) {
            }
        }
    }
}
