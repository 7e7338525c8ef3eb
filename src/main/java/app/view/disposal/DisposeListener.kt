package app.view.disposal

/** Releases what a view holds when the view (or the container it sits in) is disposed. */
fun interface DisposeListener {
    fun dispose()
}
