package pl.normerix.app.data.entities.paper

import app.ui.extensions.JsonConfig
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlinx.serialization.decodeFromString
import app.errors.ErrorMapper

private const val IPAPER_SCHEME = "ipapershop://"

class IPaperParser(
    private val jsonParser: JsonConfig,
) {

    private fun tryConvertToPaperProduct(json: String): PaperProduct? {
        return try {
            // Percent escapes such as %7B become braces and + becomes a space; a malformed escape
            // throws IllegalArgumentException, which the outer catch turns into null.
            val decodedUrl = URLDecoder.decode(json, StandardCharsets.UTF_8.toString())
            val decodedJson = String(
                bytes = decodedUrl.toByteArray(Charsets.UTF_8),
                charset = Charsets.UTF_8
            )

            // a malformed payload is logged and treated as no product
            try {
                jsonParser.json.decodeFromString<PaperProduct>(decodedJson)
            } catch (e: Throwable) {
                ErrorMapper.recordException(e)
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    fun parsePaperUrl(deepLink: String?): IPaperEvent {
        if (deepLink == null)
            return IPaperEvent.Unknown

        // handle ipapershop://{json} by converting it to PaperProduct
        if (deepLink.startsWith(IPAPER_SCHEME)) {
            // extract the json
            val json = deepLink.substringAfter(IPAPER_SCHEME)

            val product = tryConvertToPaperProduct(json)
            // Any failure inside the scheme branch gives Unknown rather than DeepLink, so
            // ipapershop links never reach the generic path.
            return product
                ?.let { IPaperEvent.AddToCart(it) }
                ?: IPaperEvent.Unknown
        }

        // or else handle like deeplink
        return IPaperEvent.DeepLink(deepLink)
    }

    sealed class IPaperEvent {
        object Unknown : IPaperEvent()
        data class DeepLink(val url: String) : IPaperEvent()
        data class AddToCart(val product: PaperProduct) : IPaperEvent()
    }
}
