package app.ui.extensions

/** [dp] in whole pixels, at the system display density. */
fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())
