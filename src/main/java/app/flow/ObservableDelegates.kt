package app.flow


/**
 * Factory for creating an observable that calls [didSet] after each change.
 *
 * @param didSet Callback invoked after each assignment.
 * @return A [CallbackObservable] starting at `ScaleMode.FIT_CENTER`.
 */
fun observeChanges(didSet: () -> Unit) =
    CallbackObservable(didSet)
