package keys

/**
 * Stand-in: the derivation of the link key from the app's hidden secret is not rebuilt here
 * (see config.SecretProvider); it fails like the secret itself.
 */
object KeyDerivation {
    fun derive(secret: String): String = throw IllegalStateException("key derivation not available")
}
