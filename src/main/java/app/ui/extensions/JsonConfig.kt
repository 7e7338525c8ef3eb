/*
 * Wraps a single kotlinx.serialization Json instance in a named holder type.
 */
package app.ui.extensions

import kotlinx.serialization.json.Json

class JsonConfig(
    val json: Json
)
