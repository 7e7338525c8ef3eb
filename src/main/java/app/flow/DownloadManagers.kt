/*
 * Looks up the platform DownloadManager from any Context; the cast throws if the lookup returns
 * null.
 */
package app.flow

import android.app.DownloadManager
import android.content.Context
import androidx.core.content.ContextCompat

public fun Context.getDownloadManager(): DownloadManager {
    return ContextCompat.getSystemService(this, DownloadManager::class.java) as DownloadManager
}
