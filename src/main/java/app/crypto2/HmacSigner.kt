/*
 * Computes an HMAC-SHA256 of a text under a string key and returns the 32-byte digest as Base64,
 * the default, or as lowercase hex.
 */
package app.crypto2

import android.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Podpisuje tekst kluczem algorytmem HmacSHA256.
 */
class HmacSigner {

    enum class OutputFormat { HEX, BASE64 }

    fun hmac(key: String, text: String, outputFormat: OutputFormat = OutputFormat.BASE64): String {
        val mac = Mac.getInstance("HmacSHA256")
        // The key and text bytes come from toByteArray, which uses UTF-8.
        val secretKeySpec = SecretKeySpec(key.toByteArray(), "HmacSHA256")
        mac.init(secretKeySpec)
        val hmac = mac.doFinal(text.toByteArray())
        return when (outputFormat) {
            OutputFormat.HEX -> hmac.toHex()
            OutputFormat.BASE64 -> hmac.toBase64()
        }
    }

    private fun ByteArray.toBase64(): String {
        return String(Base64.encode(this, Base64.NO_WRAP))
    }

    private fun ByteArray.toHex(): String {
        // The unsigned view keeps each byte in 0..255, so -1 prints as ff rather than -1, and
        // padding turns 10 into 0a.
        return this.asUByteArray().joinToString("") { it.formatHexByte() }
    }
    private fun UByte.formatHexByte(): CharSequence {
        return toString(16).padStart(2, '0')
    }
}
