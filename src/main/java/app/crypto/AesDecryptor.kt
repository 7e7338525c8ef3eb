/*
 * Decrypts a Base64 AES/CBC string using a key built from a client ID and secret, and returns null
 * when anything fails.
 */
package app.crypto

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesDecryptor {

    private fun hash(algorithm: String, input: String): ByteArray =
        MessageDigest.getInstance(algorithm)
            .digest(input.toByteArray(Charsets.UTF_8))

    fun decrypt(clientId: String, secretKey: String, posId: String): String? = try {
        // SHA-256 yields 32 bytes, so the cipher runs as AES-256.
        val keyPass = hash("SHA-256", "$clientId:$secretKey")
        // The IV is the first 16 bytes of the key hash, so the same inputs always give the same
        // IV.
        val initial = keyPass.sliceArray(0 until 16)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(keyPass, "AES"),
                IvParameterSpec(initial)
            )
        }
        // The plaintext bytes are decoded with the platform default charset.
        String(cipher.doFinal(Base64.decode(posId.toByteArray(Charsets.UTF_8), Base64.DEFAULT)))
    } catch (e: Exception) {
        // A bad key, bad Base64 or bad padding all return null here.
        null
    }
}
