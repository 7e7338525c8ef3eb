package app.ui.extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Lays the list out vertically, one item a row. */
fun RecyclerView.setupLayoutManager() {
    layoutManager = LinearLayoutManager(context)
}
