/*
 * Encrypts a string with DES, with the key built from the key string's UTF-8 bytes and ECB with
 * PKCS5 padding used unless another transformation is passed. It returns the ciphertext
 * Base64-encoded without line breaks.
 */
package crypto

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

object DesEncryptor {
    fun encrypt(input: String, key: String, transformation: String = "DES/ECB/PKCS5Padding"): String =
        try {
            val keyBytes = key.toByteArray()
            // DESKeySpec takes the first 8 key bytes and throws InvalidKeyException when fewer
            // than 8 are given.
            val keySpec = DESKeySpec(keyBytes)
            val keyFactory = SecretKeyFactory.getInstance("DES")
            val myDesKey = keyFactory.generateSecret(keySpec)
            val desCipher: Cipher = Cipher.getInstance(transformation)
            desCipher.init(Cipher.ENCRYPT_MODE, myDesKey)
            val encoded: ByteArray = desCipher.doFinal(input.toByteArray())
            Base64.encodeToString(encoded, Base64.NO_WRAP)
        } catch (e: Exception) {
            throw e
        }
}
