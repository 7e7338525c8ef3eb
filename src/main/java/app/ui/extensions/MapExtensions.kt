package app.ui.extensions

/** A map of the given pairs; a null pair (a value that isn't there) is left out. */
fun pairsToMap(vararg pairs: Pair<String, Any?>?): Map<String, Any?> = pairs.filterNotNull().toMap()
