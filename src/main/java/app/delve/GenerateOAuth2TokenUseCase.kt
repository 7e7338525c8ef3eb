/*
 * Gets OAuth2 access tokens by signing a JWT with an RSA private key and exchanging it through
 * OAuth2Api. Tokens are kept in two separate in-memory slots, primary and secondary. Each getter
 * returns its cached token while isValid is true, and otherwise fetches a new one. A successful
 * fetch fills only that getter's slot and a failed fetch empties it. clearTokens empties both
 * slots, so the next call to either getter fetches again.
 */
package app.delve

import io.reactivex.rxjava3.schedulers.Schedulers
import android.util.Base64
import api2.OAuth2Api
import io.jsonwebtoken.Jwts
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Calendar
import java.util.Date
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.oauth2.ApiOAuth2AccessToken
import pl.normerix.app.data.entities.oauth2.OAuth2AccessToken

class GenerateOAuth2TokenUseCase(
    private val oAuth2Api: OAuth2Api
) {
    private var cachedAccessToken: OAuth2AccessToken? = null
    private var cachedAccessTokenAlt: OAuth2AccessToken? = null

    /**
     * expiresIn is added as seconds. For example, expiresIn 3600 gives an expiry of now plus 3540
     * s, and any expiresIn below 60 gives an expiry already in the past.
     */
    private fun ApiOAuth2AccessToken.toAccessToken(): OAuth2AccessToken {
        //taking 60s earlier to avoid the situation in which we have this token expired already
        val expirationTime = Calendar.getInstance().apply {
            time = Date()
            add(Calendar.SECOND, expiresIn - 60)
        }.time
        return OAuth2AccessToken(accessToken, expirationTime)
    }

    /**
     * The assertion is valid for one hour from its issue time and carries keyId as the kid header.
     * signWith lets the library choose the signature algorithm from the RSA key.
     */
    private fun createJwt(
        key: String,
        keyId: String,
        iss: String
    ): String {
        val timeIssued = Date()
        val timeExpire = Calendar.getInstance().apply {
            time = timeIssued
            add(Calendar.HOUR_OF_DAY, 1)
        }.time

        val privateKey = loadPrivateKey(key)

        return Jwts.builder()
            .claim("iss", iss)
            .claim("scope", "https://www.googleapis.com/auth/cloud-platform")
            .claim("aud", "https://oauth2.googleapis.com/token")
            .setIssuedAt(timeIssued)
            .setExpiration(timeExpire)
            .setHeader(mapOf("kid" to keyId))
            .signWith(privateKey)
            .compact()
    }

    private fun fetchAccessToken(
        key: String,
        keyId: String,
        iss: String
    ): Single<OAuth2AccessToken> {
        // fromCallable delays key parsing and signing until subscription, so they run on the io
        // scheduler, and a malformed key turns into an error of the Single instead of an exception
        // in the caller.
        return Single
            .fromCallable { createJwt(key, keyId, iss) }
            .flatMap { jwtToken -> oAuth2Api.generateOAuth2Token(jwtToken) }
            .subscribeOn(Schedulers.io())
            .map { response -> response.toAccessToken() }
    }

    /**
     * key must be a Base64 (no line wrapping) PKCS#8 RSA private key without PEM header lines. Bad
     * Base64 or a bad key spec throws here, and that exception reaches the caller as an error
     * through fromCallable.
     */
    private fun loadPrivateKey(key: String): PrivateKey {
        val publicKeyPEM = key
        val encoded: ByteArray = Base64.decode(publicKeyPEM, Base64.NO_WRAP)
        val keySpec = PKCS8EncodedKeySpec(encoded)
        val keyFactory = KeyFactory.getInstance("RSA")

        return keyFactory.generatePrivate(keySpec)
    }

    private fun storePrimaryToken(value: OAuth2AccessToken) {
        cachedAccessToken = value
    }

    private fun clearPrimaryToken() {
        cachedAccessToken = null
    }

    private fun storeSecondaryToken(value: OAuth2AccessToken) {
        cachedAccessTokenAlt = value
    }

    private fun clearSecondaryToken() {
        cachedAccessTokenAlt = null
    }

    fun getPrimaryToken(key: String, keyId: String, iss: String): Single<OAuth2AccessToken> {
        // The cache is read when the Single is built, not when it is subscribed. Two calls made
        // before the first fetch finishes will each start their own fetch.
        val token = cachedAccessToken
        return if (token?.isValid == true) {
            Single.just(token)
        } else {
            // Clearing on error means a failed refresh never leaves an older token in this slot.
            fetchAccessToken(key, keyId, iss)
                .doOnSuccess { storePrimaryToken(it) }
                .doOnError { clearPrimaryToken() }
        }
    }


    /**
     * Works like getPrimaryToken but uses only cachedAccessTokenAlt, so the two slots never
     * overwrite each other.
     */
    fun getSecondaryToken(key: String, keyId: String, iss: String): Single<OAuth2AccessToken> {
        val token = cachedAccessTokenAlt
        return if (token?.isValid == true) {
            Single.just(token)
        } else {
            fetchAccessToken(key, keyId, iss)
                .doOnSuccess { storeSecondaryToken(it) }
                .doOnError { clearSecondaryToken() }
        }
    }

    fun clearTokens() {
        clearPrimaryToken()
        clearSecondaryToken()
    }
}
