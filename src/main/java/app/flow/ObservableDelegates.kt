package app.flow

import app.ui.VectorRefresher

/**
 * Factory for creating an observable that calls [didSet] after each change.
 *
 * @param didSet Callback invoked after each assignment.
 * @return A [CallbackObservable] starting at `ScaleMode.FIT_CENTER`.
 */
fun observeChanges(didSet: VectorRefresher) =
    CallbackObservable(didSet)
