/*
 * Decodes shipment information that is carried as a JSON string holding an object. The descriptor
 * declares a STRING primitive to match that wire form. transformDeserialize turns the string back
 * into a JSON tree, which the generated ApiShipmentInformation serializer then decodes.
 */
package app.serializers

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonPrimitive
import pl.normerix.app.data.entities.ApiShipmentInformation

// The shipment information arrives as a JSON string, which is parsed into an element before decoding.
object ApiShipmentInformationSerializer :
    JsonTransformingSerializer<ApiShipmentInformation>(ApiShipmentInformation.serializer()) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ApiShipmentInformation", PrimitiveKind.STRING)

    override fun transformDeserialize(element: JsonElement): JsonElement {
        // jsonPrimitive throws if the element is an object or array, so input that is already an
        // object fails here.
        val content = element.jsonPrimitive.content
        // The inner text is parsed with the default Json instance, not with the caller's
        // configuration.
        return Json.decodeFromString<JsonElement>(content)
    }
}
