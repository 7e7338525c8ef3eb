package app.serializers

import Ac.PrimitiveKind
import Ac.PrimitiveSerialDescriptor
import Ac.SerialDescriptor
import Dc.Json
import Dc.JsonElement
import Dc.JsonTransformingSerializer
import Dc.jsonPrimitive
import pl.normerix.app.data.entities.ApiShipmentInformation

// The shipment information arrives as a JSON string, which is parsed into an element before decoding.
object ApiShipmentInformationSerializer :
    JsonTransformingSerializer<ApiShipmentInformation>(ApiShipmentInformation.serializer()) {

    /**
     * Declared as STRING because on the wire this value is a quoted string, not an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ApiShipmentInformation", PrimitiveKind.STRING)

    override fun transformDeserialize(element: JsonElement): JsonElement {
        val content = element.jsonPrimitive.content
        // The payload is a JSON string holding a JSON document. Its text is parsed again here, so
        // a non-primitive element fails in jsonPrimitive before any decoding.
        return Json.decodeFromString<JsonElement>(content)
    }
}
