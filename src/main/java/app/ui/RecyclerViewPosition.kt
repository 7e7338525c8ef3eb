package app.ui

import androidx.recyclerview.widget.RecyclerView

/** True when the list cannot scroll further down: its last item is fully shown. */
val RecyclerView.isAtBottom: Boolean
    get() = !canScrollVertically(1)
