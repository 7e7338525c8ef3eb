package pl.normerix.app.helpers

import android.view.View
import androidx.core.view.doOnLayout

/** Runs [action] once the view has been laid out (at once if it already is). */
fun <T : View> T.whenReady(action: T.() -> Unit) = doOnLayout { action() }

/** Disposes the subscription unless there is none or it is disposed already. */
fun io.reactivex.disposables.Disposable?.disposeIfNeeded() {
    if (this != null && !isDisposed) dispose()
}
