package app.ui.extensions

/** The given pairs as a map, in their order; null pairs (values that were absent) are left out. */
fun pairsToMap(vararg pairs: Pair<String, Any>?): Map<String, Any> = pairs.filterNotNull().toMap()
