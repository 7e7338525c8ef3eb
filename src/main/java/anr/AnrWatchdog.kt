/*
 * Polls the system every 500 ms for this app's processes that are marked as not responding. It
 * saves a report when the main thread's stack looks related to the SDK. start schedules pollTask
 * on a single-thread executor, and each run gets the ActivityManager from the SDK's application
 * context and passes it to reportErrorStates. lastThreadName keeps its value across runs, so a
 * stack text equal to the last saved one is not written again.
 */
package anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object AnrWatchdog {
    private val myUid: Int
    private val executor: ScheduledExecutorService
    /**
     * Stack trace text of the last saved report; it starts as "" and is compared against each new
     * capture to skip duplicates.
     */
    private var lastThreadName: String?
    private val pollTask: Runnable

    init {
        myUid = Process.myUid()
        executor = Executors.newSingleThreadScheduledExecutor()
        lastThreadName = ""
        pollTask =
            Runnable {
                pollErrorStates()
            }
    }

    @JvmStatic
    fun start() {
        if (CrashShieldHandler.isObjectCrashing(AnrWatchdog::class.java)) {
            return
        }
        try {
            // Zero initial delay, then 500 ms between the end of one run and the start of the
            // next.
            executor.scheduleWithFixedDelay(pollTask, 0, 500, TimeUnit.MILLISECONDS)
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrWatchdog::class.java)
        }
    }

    @JvmStatic
    private fun pollErrorStates() {
        if (CrashShieldHandler.isObjectCrashing(AnrWatchdog::class.java)) {
            return
        }
        // Ordinary exceptions, such as a failed service lookup or cast, are dropped so polling
        // continues; only other throwables reach CrashShieldHandler.
        try {
            val mgr =
                FacebookSdk.getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            reportErrorStates(mgr)
        } catch (e: Exception) {
            // ignore
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrWatchdog::class.java)
        }
    }

    @JvmStatic
    fun reportErrorStates(mgr: ActivityManager?) {
        if (CrashShieldHandler.isObjectCrashing(AnrWatchdog::class.java)) {
            return
        }
        if (mgr == null) {
            return
        }
        try {
            val processes = mgr.processesInErrorState
            if (processes != null) {
                for (proc in processes) {
                    // Only entries for this app's uid that are in the NOT_RESPONDING condition are
                    // considered.
                    if (proc.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING ||
                        proc.uid != myUid
                    ) {
                        continue
                    }
                    // The stack is always taken from the main looper thread, not from the process
                    // entry that matched.
                    val thread = Looper.getMainLooper().thread
                    val threadInfo = InstrumentUtility.getStackTrace(thread)
                    // A new report is saved only if the stack text differs from the previous one
                    // and InstrumentUtility judges the thread SDK-related, so an ongoing ANR with
                    // an unchanged stack is saved once.
                    if (threadInfo != lastThreadName && InstrumentUtility.isSDKRelatedThread(thread)) {
                        lastThreadName = threadInfo
                        val report = InstrumentData.Builder.build(proc.shortMsg, threadInfo)
                        report.save()
                    }
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrWatchdog::class.java)
        }
    }
}
