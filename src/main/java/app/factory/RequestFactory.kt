package app.factory

import io.reactivex.rxjava3.core.Single

/** Starts the download of a file; the Single gives the id of the enqueued download. */
interface RequestFactory {
    fun create(url: String, contentDisposition: String, mimeType: String): Single<Long>
}
