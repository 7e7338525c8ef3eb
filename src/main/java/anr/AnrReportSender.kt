package anr

import com.facebook.g_2
import com.facebook.k_2
import crashshield.CrashShield
import instrument.AnrReport
import instrument.AnrUtils
import org.json.JSONArray
import org.json.JSONException
import utility.FeatureFlags2
import java.util.concurrent.atomic.AtomicBoolean

object AnrReportSender {
    /**
     * Set on the first call and never cleared, so a later init does nothing even if the first one
     * threw.
     */
    private val initialized = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun init() {
        if (CrashShield.isObjectCrashing(AnrReportSender::class.java)) {
            return
        }
        try {
            if (initialized.getAndSet(true)) {
                return
            }
            // Stored reports are uploaded before the watchdog starts, and only when this check
            // passes.
            if (g_2.p()) {
                sendReports()
            }
            AnrWatchdog.start()
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrReportSender::class.java)
        }
    }

    @JvmStatic
    fun sendReports() {
        if (CrashShield.isObjectCrashing(AnrReportSender::class.java)) {
            return
        }
        try {
            // When this flag is set, nothing is read, sent or deleted.
            if (FeatureFlags2.isAnrReportingDisabled()) {
                return
            }
            val validReports =
                AnrUtils.listReportFiles()
                    .map { AnrReport.ReportFactory.fromFile(it) }
                    .filter { it.isValid() }
                    .sortedWith(Comparator { file1, file2 -> compareReports(file1, file2) })
            val reports = JSONArray()
            // At most five go in one upload: with 8 valid reports, indexes 0 to 4 are sent. With
            // none, the range is empty and an empty array is posted.
            for (index in 0..minOf(validReports.size, 5) - 1) {
                reports.put(validReports[index])
            }
            AnrUtils.postReports("anr_reports", reports) { onUploadResponse(validReports, it) }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrReportSender::class.java)
        }
    }

    private fun compareReports(
        file1: AnrReport,
        file2: AnrReport,
    ) =
        if (CrashShield.isObjectCrashing(AnrReportSender::class.java)) {
            // An equal result leaves the pair's order unchanged instead of aborting the sort.
            0
        } else {
            try {
                file1.compareWith(file2)
            } catch (t: Throwable) {
                CrashShield.handleThrowable(t, AnrReportSender::class.java)
                0
            }
        }

    private fun onUploadResponse(
        validReports: List<AnrReport>,
        response: k_2,
    ) {
        if (CrashShield.isObjectCrashing(AnrReportSender::class.java)) {
            return
        }
        try {
            val error = response.b()
            if (error == null) {
                val jsonResult = response.d()
                if (jsonResult != null) {
                    // Files are deleted only when there is no error and the body has "success"
                    // true. Otherwise they stay for the next init.
                    if (jsonResult.getBoolean("success")) {
                        for (file in validReports) {
                            file.delete()
                        }
                    }
                }
            }
        } catch (e: JSONException) {
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrReportSender::class.java)
        }
    }
}
