package app.ui.extensions

import pl.normerix.app.R
import pl.normerix.app.presentation.common.components.search.Search

fun Search.resetSearch() = apply {
    isVisible = true
    setActionText(context.getString(R.string.search_action))
    binding.searchbarWrapper.setOnTouchListener(null)
}

fun Search.bindTouchListener(onTouched: () -> Unit) = apply {
    focusInput()
    isActionVisible = false
    isVisible = false
    binding.searchbarWrapper.setOnTouchListener { _, _ ->
        onTouched()
        // Returning false lets the touch continue to normal handling; resetSearch removes this
        // listener.
        false
    }
}
