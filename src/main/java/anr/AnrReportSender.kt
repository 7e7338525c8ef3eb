/*
 * Uploads saved ANR reports and starts the watchdog that writes them. init runs its body once per
 * process: it sends pending reports if automatic app event logging is on, then starts AnrWatchdog
 * polling. sendReports loads the report files, keeps the valid ones, sorts them and sends at most
 * five under "anr_reports". Its callback, onUploadResponse, clears those same five after a
 * successful reply. Each method first checks CrashShieldHandler and passes any throwable to
 * CrashShieldHandler.handleThrowable.
 */
package anr

import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONArray
import org.json.JSONException
import com.facebook.internal.Utility
import java.util.concurrent.atomic.AtomicBoolean

object AnrReportSender {
    /**
     * Set on the first init call and never reset, so a later init returns early even if the first
     * one failed partway.
     */
    private val initialized = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun init() {
        if (CrashShieldHandler.isObjectCrashing(AnrReportSender::class.java)) {
            return
        }
        try {
            // getAndSet returns the old value, so only the first caller gets past this check;
            // @Synchronized also keeps concurrent callers from overlapping.
            if (initialized.getAndSet(true)) {
                return
            }
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                sendReports()
            }
            AnrWatchdog.start()
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrReportSender::class.java)
        }
    }

    @JvmStatic
    fun sendReports() {
        if (CrashShieldHandler.isObjectCrashing(AnrReportSender::class.java)) {
            return
        }
        try {
            if (Utility.isDataProcessingRestricted) {
                return
            }
            val validReports =
                InstrumentUtility.listAnrReportFiles()
                    .map { InstrumentData.Builder.load(it) }
                    .filter { it.isValid }
                    .sortedWith(Comparator { file1, file2 -> compareReports(file1, file2) })
            val reports = JSONArray()
            // The range is 0 to min(size, 5) - 1: with 8 valid reports it covers indices 0..4, and
            // with none it is 0..-1, so an empty array is still sent.
            for (index in 0..minOf(validReports.size, 5) - 1) {
                reports.put(validReports[index])
            }
            // The callback gets the whole sorted list, and onUploadResponse takes the same
            // five-item prefix that was put into the array.
            InstrumentUtility.sendReports("anr_reports", reports, GraphRequest.Callback { onUploadResponse(validReports, it) })
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrReportSender::class.java)
        }
    }

    private fun compareReports(
        file1: InstrumentData,
        file2: InstrumentData,
    ) =
        if (CrashShieldHandler.isObjectCrashing(AnrReportSender::class.java)) {
            0
        } else {
            try {
                file1.compareTo(file2)
            } catch (t: Throwable) {
                CrashShieldHandler.handleThrowable(t, AnrReportSender::class.java)
                0
            }
        }

    private fun onUploadResponse(
        validReports: List<InstrumentData>,
        response: GraphResponse,
    ) {
        if (CrashShieldHandler.isObjectCrashing(AnrReportSender::class.java)) {
            return
        }
        try {
            val error = response.error
            if (error == null) {
                val jsonResult = response.jsonObject
                if (jsonResult != null) {
                    // getBoolean throws JSONException if "success" is missing or not a boolean;
                    // that exception is ignored below, so the files stay on disk for the next
                    // send.
                    if (jsonResult.getBoolean("success")) {
                        // take(5) matches the prefix sent at the loop above, so only reports that
                        // were uploaded are cleared.
                        for (file in validReports.take(5)) {
                            file.clear()
                        }
                    }
                }
            }
        } catch (e: JSONException) {
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrReportSender::class.java)
        }
    }
}
