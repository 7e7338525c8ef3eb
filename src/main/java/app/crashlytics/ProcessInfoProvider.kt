/*
 * Builds Crashlytics process details from the ActivityManager's running-process list, keeping only
 * entries with the app's UID. getCurrentProcess looks up the calling process by PID in that list
 * and, when it is absent, builds a fallback entry whose name is resolved by API level.
 */
package app.crashlytics

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/**
 * Collects metadata about processes running under the same UID as the app.
 */
internal object ProcessInfoProvider {
    /**
     * Delegates with isDefaultProcess left false, whatever the process name.
     */
    fun createProcessDetails(
        processName: String,
        pid: Int,
        importance: Int,
    ): ProcessDetails = buildProcessDetails(processName, pid, importance)

    fun buildProcessDetails(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false,
    ): ProcessDetails {
        return ProcessDetails.builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isDefaultProcess)
            .build()
    }

    fun getSameUidProcesses(context: Context): List<ProcessDetails> {
        val uid = context.applicationInfo.uid
        val processName = context.applicationInfo.processName
        // A missing service, or one that is not an ActivityManager, yields an empty list, so
        // callers get no processes rather than an exception.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val runningProcesses = manager?.runningAppProcesses ?: emptyList()
        // A process is marked default only when its name equals the app's configured process name.
        return runningProcesses.filterNotNull().filter { it.uid == uid }.map { info ->
            ProcessDetails.builder()
                .setProcessName(info.processName)
                .setPid(info.pid)
                .setImportance(info.importance)
                .setDefaultProcess(info.processName == processName)
                .build()
        }
    }

    fun getCurrentProcess(context: Context): ProcessDetails {
        val pid = Process.myPid()
        // The fallback has importance 0 and is never marked default; its name is empty below API
        // 28.
        return getSameUidProcesses(context).find { it.pid == pid }
            ?: buildProcessDetails(getProcessName(), pid)
    }

    private fun getProcessName(): String =
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
            else -> ""
        }
}
