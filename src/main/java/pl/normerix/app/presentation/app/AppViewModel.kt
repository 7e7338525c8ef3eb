package pl.normerix.app.presentation.app

/**
 * The process-wide view model that HebeApp initializes once Koin has started. No screen reads from
 * it, and nothing in the app says what it loads; initialize() only marks it ready.
 */
class AppViewModel {

    var initialized: Boolean = false
        private set

    fun initialize() {
        initialized = true
    }
}
