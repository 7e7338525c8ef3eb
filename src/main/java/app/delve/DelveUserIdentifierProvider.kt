package app.delve

import io.reactivex.rxjava3.kotlin.Singles
import app.account.AccountPrefs
import app.auth3.AuthTokenManager
import app.ui.extensions.StringUtils
import com.google.firebase.installations.c_2
import java.security.MessageDigest
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.Token
import pl.normerix.app.data.entities.delve.DelveUserIdentifiers

class DelveUserIdentifierProvider(
    private val authTokenManager: AuthTokenManager,
    private val accountManager: AccountPrefs,
    private val firebaseInstallations: c_2
) {
    private val md5MessageDigest: MessageDigest = MessageDigest.getInstance("MD5")
    private var cachedIdentifiers: DelveUserIdentifiers? = null

    private fun isGuestToken(token: Token): Boolean = token.isGuest()

    private fun observeFirebaseId(): Single<String> =
        Single.create { emit ->
            firebaseInstallations.getId()
                .addOnSuccessListener { emit.b(it) }
                .addOnFailureListener { emit.c(it) }
        }

    private fun hashCardId(cardId: String): String =
        StringUtils.hashHex("card=$cardId", md5MessageDigest)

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
                    Single.fromCallable { authTokenManager.token }
                        .map(::isGuestToken)
                        .flatMap { isGuest ->
                            if (isGuest) {
                                observeFirebaseId().map { visitorId -> DelveUserIdentifiers(null, visitorId) }
                            } else {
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
