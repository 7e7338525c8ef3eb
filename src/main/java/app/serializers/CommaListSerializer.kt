/*
 * Lets a String property accept either a JSON array or a single primitive by rewriting the element
 * before the String serializer reads it; encoding passes through unchanged.
 */
package app.serializers

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * Each array item and any non-array value must be a primitive, since jsonPrimitive throws
 * otherwise; for example ["a", 1] becomes "a,1".
 */
object CommaListSerializer : JsonTransformingSerializer<String>(String.serializer()) {
    // An array of values is joined into one comma-separated string
    override fun transformDeserialize(element: JsonElement): JsonElement = when (element) {
        is JsonArray -> JsonPrimitive(
            element
                .jsonArray
                .joinToString(separator = ",") { it.jsonPrimitive.content }
        )

        else -> JsonPrimitive(element.jsonPrimitive.content)
    }
}
