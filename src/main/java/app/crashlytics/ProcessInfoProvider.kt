package app.crashlytics

import N7.F_2.e_2.d_2.a_2.c_2
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/**
 * Collects metadata about processes running under the same UID as the app.
 */
internal object ProcessInfoProvider {
    fun createProcessDetails(
        processName: String,
        pid: Int,
        importance: Int,
    ): c_2 = buildProcessDetails(processName, pid, importance)

    fun buildProcessDetails(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false,
    ): c_2 {
        return c_2.a()
            .e(processName)
            .d(pid)
            .c(importance)
            .b(isDefaultProcess)
            .a()
    }

    fun getSameUidProcesses(context: Context): List<c_2> {
        val uid = context.applicationInfo.uid
        val processName = context.applicationInfo.processName
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val runningProcesses = manager?.runningAppProcesses ?: emptyList()
        // Only processes with this app's UID are kept. The one whose name equals the app's main
        // process name is flagged as the default process.
        return runningProcesses.filterNotNull().filter { it.uid == uid }.map { info ->
            c_2.a()
                .e(info.processName)
                .d(info.pid)
                .c(info.importance)
                .b(info.processName == processName)
                .a()
        }
    }

    fun getCurrentProcess(context: Context): c_2 {
        val pid = Process.myPid()
        // When no listed process matches this pid, details are built from the pid alone.
        // Importance is then 0 and the default flag is false.
        return getSameUidProcesses(context).find { it.c() == pid }
            ?: buildProcessDetails(getProcessName(), pid)
    }

    /**
     * Below API 28 the name is always empty. On API 28 to 32, a null name also becomes empty.
     */
    private fun getProcessName(): String =
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
            else -> ""
        }
}
