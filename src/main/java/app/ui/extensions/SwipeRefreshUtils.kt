/*
 * Sets up a SwipeRefreshLayout: default colours, turning pull-to-refresh off, or turning it on
 * with a callback.
 */
package app.ui.extensions

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import pl.normerix.app.R

fun SwipeRefreshLayout.applyDefaultColors() {
    setProgressBackgroundColorSchemeResource(R.color.accent)
    setColorSchemeResources(R.color.primary)
}

fun SwipeRefreshLayout.disableRefresh() {
    isEnabled = false
    // The colours are still applied, so the look matches if refresh is turned on later.
    applyDefaultColors()
}

fun SwipeRefreshLayout.setRefreshListener(onRefresh: () -> Unit) {
    // Turns the gesture back on, in case disableRefresh turned it off before.
    isEnabled = true
    setOnRefreshListener {
        onRefresh()
    }
}

fun SwipeRefreshLayout.setupRefresh(onRefresh: () -> Unit) {
    applyDefaultColors()
    setRefreshListener(onRefresh)
}
