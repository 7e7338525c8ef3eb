/*
 * Starts a download through RequestFactory and reports its progress as DownloadStatusState events
 * on an EventRelay, which screens read through observeEvents bound to a lifecycle owner. Each
 * download emits Started when it is subscribed, then Succeeded or Failed from the result or error
 * callback. Running downloads are held in a CompositeDisposable and cancelled when the view model
 * is cleared.
 */
package pl.normerix.app.presentation.common.fragment

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.factory.RequestFactory
import events.EventRelay
import app.ui.extensions.cancelIfActive
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

class WebViewViewModel(private val downloader: RequestFactory) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val events = EventRelay<DownloadStatusState>()

    private fun onDownloadStarted(disposable: Disposable) {
        events.emit(DownloadStatusState.Started)
    }

    private fun onDownloadFailed(throwable: Throwable) {
        events.emit(DownloadStatusState.Failed)
    }

    private fun onDownloadCompleted(id: Long?) {
        // -1 signals a failed download
        if (id == null || id != -1L) {
            events.emit(DownloadStatusState.Succeeded)
        } else {
            events.emit(DownloadStatusState.Failed)
        }
    }

    fun download(url: String, contentDisposition: String, mimetype: String) {
        val stream = downloader.create(url, contentDisposition, mimetype)
            .doOnSubscribe(::onDownloadStarted)

            .subscribeBy(
                ::onDownloadFailed,
                ::onDownloadCompleted
            )

        // Keeping the subscription lets onCleared cancel a download that has not finished.
        disposables.add(stream)
    }

    fun observeEvents(lifecycleOwner: LifecycleOwner): Flowable<DownloadStatusState> {
        return events.observe(lifecycleOwner)
    }

    override fun onCleared() {
        disposables.cancelIfActive()
        super.onCleared()
    }

    sealed interface DownloadStatusState {

        object Started : DownloadStatusState

        object Succeeded : DownloadStatusState

        object Failed : DownloadStatusState
    }
}
