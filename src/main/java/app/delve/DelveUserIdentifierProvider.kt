/*
 * Resolves the identifiers attached to tracked events. Every user gets the Firebase installation
 * id as visitorId, and non-guest tokens also get an MD5 hex of "card=" plus the customer's card id
 * as userId. The first successful result is cached in memory and reused until clearCache is
 * called, and a failed resolution also resets the cache.
 */
package app.delve

import io.reactivex.rxjava3.kotlin.Singles
import app.account.AccountPrefs
import app.auth3.AuthTokenManager
import app.ui.extensions.hashHex
import com.google.firebase.installations.FirebaseInstallations
import java.security.MessageDigest
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.Token
import pl.normerix.app.data.entities.delve.DelveUserIdentifiers

class DelveUserIdentifierProvider(
    private val authTokenManager: AuthTokenManager,
    private val accountManager: AccountPrefs,
    private val firebaseInstallations: FirebaseInstallations
) {
    /**
     * One digest instance is reused for every hashCardId call.
     */
    private val md5MessageDigest: MessageDigest = MessageDigest.getInstance("MD5")
    private var cachedIdentifiers: DelveUserIdentifiers? = null

    private fun isGuestToken(token: Token): Boolean = token.isGuest

    /**
     * Adapts the Firebase installation id Task to a Single that emits either the id or the Task's
     * failure.
     */
    private fun observeFirebaseId(): Single<String> =
        Single.create { emit ->
            firebaseInstallations.id
                .addOnSuccessListener { emit.onSuccess(it) }
                .addOnFailureListener { emit.onError(it) }
        }

    private fun hashCardId(cardId: String): String =
        "card=$cardId".hashHex(md5MessageDigest)

    private fun clearOnError(throwable: Throwable) {
        cachedIdentifiers = null
    }

    // Serves the cached identifiers when present, otherwise resolves them and caches the result
    fun getIdentifiers(): Single<DelveUserIdentifiers> =
        Single.fromCallable { cachedIdentifiers != null }
            .flatMap { isCached ->
                if (isCached) {
                    Single.just(cachedIdentifiers!!)
                } else {
                    // A missing token makes !! throw inside the callable, so the Single errors and
                    // clearOnError empties the cache.
                    Single.fromCallable { authTokenManager.getToken()!! }
                        .map(::isGuestToken)
                        .flatMap { isGuest ->
                            if (isGuest) {
                                observeFirebaseId().map { visitorId -> DelveUserIdentifiers(null, visitorId) }
                            } else {
                                // Both sources must succeed, and a null customer or cardId makes
                                // the zip fail. For card id 123, the string hashed is card=123.
                                Singles.zip(
                                    Single.fromCallable { accountManager.customer?.cardId!! }.map(::hashCardId),
                                    observeFirebaseId()
                                ).map { (userId, visitorId) -> DelveUserIdentifiers(userId, visitorId) }
                            }
                        }
                        .doOnSuccess { cachedIdentifiers = it }
                        .doOnError(::clearOnError)
                }
            }

    fun clearCache() {
        cachedIdentifiers = null
    }
}
