/*
 * Registers a JCA provider named AndroidKeyStore, so that code asking for that key store and an
 * AES key generator finds both on the JVM. Store and AesGenerator work through one shared map of
 * secret keys. Generating a key with a KeyGenParameterSpec puts it under the spec's alias, and the
 * store then reads, lists and deletes entries in that same map. install() must run before the
 * first lookup of either service.
 */
package app.testing

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Stand-in for the device's Android Keystore, which the JVM host lacks: an "AndroidKeyStore"
 * provider whose key store keeps secret keys in memory, and whose AES key generator puts each new
 * key under the alias of its KeyGenParameterSpec. Enough for EncryptedSharedPreferences' master key.
 */
object AndroidKeyStoreStandIn {

    /**
     * Held by the object, so a key stays here until it is deleted.
     */
    private val keys = HashMap<String, SecretKey>()

    fun install() {
        // The check stops repeated install() calls from registering a second provider with the
        // same name.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "in-memory Android Keystore stand-in") {
                init {
                    // The JCA creates these classes by name through their no-argument
                    // constructors, so both must stay public with one.
                    put("KeyStore.AndroidKeyStore", Store::class.java.name)
                    put("KeyGenerator.AES", AesGenerator::class.java.name)
                }
            })
        }
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        /**
         * No certificates are kept, so both lookups always answer null.
         */
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        /**
         * No creation time is kept, so each call reports the current time.
         */
        override fun engineGetCreationDate(alias: String?): Date = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Only secret keys are accepted; any other Key fails the cast with ClassCastException.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * Iterates over a copy of the aliases, so later changes to the map do not affect the
         * returned enumeration.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = alias in keys
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = alias in keys
        override fun engineIsCertificateEntry(alias: String?): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        /**
         * Nothing is persisted, so store and load do nothing, but KeyStore.load must still be
         * called before the store is used.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        private var size = 256
        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Only a KeyGenParameterSpec is accepted; any other spec throws ClassCastException.
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            // A keySize of 0 or less falls back to 256 bits.
            size = spec.keySize.takeIf { it > 0 } ?: 256
        }
        /**
         * A plain size init keeps any alias set earlier.
         */
        override fun engineInit(keysize: Int, random: SecureRandom?) { size = keysize }
        override fun engineGenerateKey(): SecretKey {
            // Naming SunJCE keeps this lookup from resolving back to this provider's own
            // KeyGenerator.AES.
            val key = KeyGenerator.getInstance("AES", "SunJCE").apply { init(size) }.generateKey()
            // After a plain init with no alias, the key is returned but not stored.
            alias?.let { keys[it] = key }
            return key
        }
    }

}
