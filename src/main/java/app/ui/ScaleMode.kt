package app.ui

/** How a PriledexVectorView fits its vector into the view (the view's scaleType attribute: 0, 1, else). */
enum class ScaleMode { CENTER, CENTER_INSIDE, FIT_CENTER }
