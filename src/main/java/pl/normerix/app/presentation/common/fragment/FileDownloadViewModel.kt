package pl.normerix.app.presentation.common.fragment

import Kb.a
import Kb.h
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.factory.RequestFactory
import events.EventRelay
import app.ui.extensions.cancelIfActive
import kb.e_2
import ob.a_2
import ob.b_2

/**
 * Downloads are started here, and every subscription is tracked so that it can be stopped when the
 * view model is cleared.
 */
class FileDownloadViewModel(private val downloader: RequestFactory) : ViewModel() {

    private val disposables = a_2()

    private val events = EventRelay<DownloadEvent>()

    private fun onDownloadStarted(disposable: b_2) {
        events.emit(DownloadEvent.Started)
    }

    private fun onDownloadFailed(throwable: Throwable) {
        events.emit(DownloadEvent.Failed)
    }

    /**
     * A null id is also reported as success. Only exactly -1 emits Failed.
     */
    private fun onDownloadCompleted(id: Long?) {
        // -1 signals a failed download
        if (id == null || id != -1L) {
            events.emit(DownloadEvent.Succeeded)
        } else {
            events.emit(DownloadEvent.Failed)
        }
    }

    fun download(url: String, contentDisposition: String, mimetype: String) {
        val stream = downloader.download(url, contentDisposition, mimetype)
            .i(::onDownloadStarted)

            .h(
                ::onDownloadFailed,
                ::onDownloadCompleted
            )

        // The subscription is kept so that onCleared can stop it instead of letting it emit after
        // the view model is gone.
        disposables.a(stream)
    }

    fun observeEvents(lifecycleOwner: LifecycleOwner): e_2<DownloadEvent> {
        return events.observe(lifecycleOwner)
    }

    override fun onCleared() {
        disposables.cancelIfActive()
        super.onCleared()
    }

    interface DownloadEvent {

        object Started : DownloadEvent

        object Succeeded : DownloadEvent

        object Failed : DownloadEvent
    }
}
