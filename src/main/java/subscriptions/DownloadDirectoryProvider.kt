/*
 * When invoked, returns the download manager from the repository's context, typed as Any.
 */
package subscriptions

import app.flow.getDownloadManager

class DownloadDirectoryProvider(
    private val manager: DownloadRepository
) : () -> Any {

    override fun invoke(): Any {
        return manager.context.getDownloadManager()
    }
}
