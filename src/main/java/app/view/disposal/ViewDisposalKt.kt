/*
 * Attaches dispose listeners and a boolean flag to views through view tags. The listener holder is
 * created on first access. disposeTree runs the view and all its descendants, while
 * disposeChildren runs only the direct children. The flag helpers check a view or its ancestors.
 */
package app.view.disposal

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children

private val listenerTagKey = ViewDisposalTags.listener
private val flagTagKey = ViewDisposalTags.flag

fun View.addDisposeListener(listener: DisposeListener) {
    getOrCreateHolder().add(listener)
}

fun View.disposeTree() {
    // allViews includes the view itself as well as every descendant.
    for (view in allViews) {
        // Views that had no holder receive an empty one here.
        view.getOrCreateHolder().disposeAll()
    }
}

fun ViewGroup.disposeChildren() {
    for (view in children) {
        view.getOrCreateHolder().disposeAll()
    }
}

private fun View.getOrCreateHolder(): DisposeListeners {
    var holder: DisposeListeners? = getTag(listenerTagKey) as DisposeListeners?
    if (holder == null) {
        holder = DisposeListeners()
        setTag(listenerTagKey, holder)
    }
    return holder
}

fun View.isFlagged(): Boolean {
    // A missing or non-Boolean tag counts as not flagged.
    return getTag(flagTagKey) as? Boolean ?: false
}

fun View.hasFlaggedParent(): Boolean {
    // Ancestors that are not Views, such as the root parent, are skipped.
    return ancestors.any { (it as? View)?.isFlagged() == true }
}

fun View.removeDisposeListener(listener: DisposeListener) {
    getOrCreateHolder().remove(listener)
}

fun View.setFlagged(flagged: Boolean) {
    setTag(flagTagKey, flagged)
}
