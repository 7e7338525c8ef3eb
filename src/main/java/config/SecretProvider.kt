package config

/**
 * Stand-in: the app's hidden secret is not part of this source and is not rebuilt here.
 * getSecret() fails, so callers take their no-secret path (HomepageBannerItem keeps the plain link).
 */
object SecretProvider {
    fun getSecret(): String = throw IllegalStateException("secret not available")
}
