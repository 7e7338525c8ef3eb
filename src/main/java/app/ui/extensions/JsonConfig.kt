package app.ui.extensions

import Dc.b_2

/**
 * Holds one json value as a read-only property.
 */
class JsonConfig(
    val json: b_2
)
