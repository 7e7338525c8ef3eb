package app.di2

/**
 * Holds an optional close handler that takes any value, or null when none is set.
 */
data class Callbacks(
    val onClose: ((Any) -> Unit)? = null
)
