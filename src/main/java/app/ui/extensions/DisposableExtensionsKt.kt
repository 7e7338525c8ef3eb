package app.ui.extensions

import io.reactivex.rxjava3.disposables.Disposable

/** Disposes the subscription unless it is null or already disposed (as cancelIfActive(disposable)). */
fun Disposable?.cancelIfActive() {
    if (this?.isDisposed == false) dispose()
}
