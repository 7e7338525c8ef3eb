/*
 * Switches a Search view between its default look and an active state. In the active state, the
 * input is focused and touches on the search bar wrapper invoke a callback. Both return the Search
 * for chaining.
 */
package app.ui.extensions

import pl.normerix.app.R
import pl.normerix.app.presentation.common.components.search.Search

fun Search.resetSearch() = apply {
    setDividerVisible(true)
    setActionText(context.getString(R.string.search_action))
    binding.searchbarWrapper.setOnTouchListener(null)
}

fun Search.bindTouchListener(onTouched: () -> Unit) = apply {
    focusInput()
    setActionVisible(false)
    setDividerVisible(false)
    binding.searchbarWrapper.setOnTouchListener { _, _ ->
        onTouched()
        // Returning false leaves the touch unconsumed, so the wrapper still handles it normally.
        false
    }
}
