package app.crypto

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * A class for encrypting a string with an RSA algorithm using a specified public key.
 */
class RsaEncryptor {
    /**
     * A method to encrypt a string with the specified public key.
     * @param txt A string to encrypt.
     * @param publicKey A key to encrypt the string with.
     * @return An encrypted string, or null if any exception appears during encryption.
     */
    fun encrypt(txt: String, publicKey: String): String? {
        try {
            val keyBytes = Base64.decode(publicKey, Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(keyBytes)
            val key = KeyFactory.getInstance("RSA").generatePublic(keySpec)

            val cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING").apply {
                init(Cipher.ENCRYPT_MODE, key)
            }

            val cipherData = cipher.doFinal(txt.toByteArray())
            var cipherTxt = Base64.encodeToString(cipherData, Base64.DEFAULT)

            cipherTxt = cipherTxt.replace(Regex("\\s"), "")

            return cipherTxt
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
