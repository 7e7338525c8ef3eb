/*
 * Turns a URL, its Content-Disposition value and MIME type into a DownloadManager request that
 * saves the guessed file name under Downloads/ShopApp and keeps its notification after completion,
 * and returns the download ID as a Single.
 */
package app.factory

import io.reactivex.rxjava3.schedulers.Schedulers
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.URLUtil
import io.reactivex.rxjava3.core.Single

class AndroidDownloadEnqueuer(context: Context) : RequestFactory {

    private val downloadManager = context.getSystemService(DownloadManager::class.java)

    override fun create(url: String, contentDisposition: String, mimeType: String): Single<Long> {
        val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
        val request = DownloadManager.Request(Uri.parse(url))
            .setMimeType(mimeType)
            .addRequestHeader("User-Agent", "mobile-android")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setTitle(fileName)
            .setDescription("SHOPAPP")
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "ShopApp/$fileName"
            )

        // fromCallable defers enqueue until subscription and runs it on the IO scheduler, so
        // nothing is queued unless the Single is subscribed.
        return Single.fromCallable { downloadManager.enqueue(request) }
            .subscribeOn(Schedulers.io())
    }
}
