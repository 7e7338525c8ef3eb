package app.delve

import Kb.d_2
import app.account.AccountPrefs
import app.auth3.AuthTokenManager
import app.ui.extensions.StringUtils
import com.google.firebase.installations.c_2
import java.security.MessageDigest
import kb.q_2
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

    private fun observeFirebaseId(): q_2<String> =
        q_2.e { emit ->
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
    fun getIdentifiers(): q_2<DelveUserIdentifiers> =
        q_2.s { cachedIdentifiers != null }
            .n { isCached ->
                if (isCached) {
                    q_2.u(cachedIdentifiers!!)
                } else {
                    q_2.s { authTokenManager.token }
                        .v(::isGuestToken)
                        .n { isGuest ->
                            if (isGuest) {
                                observeFirebaseId().v { visitorId -> DelveUserIdentifiers(null, visitorId) }
                            } else {
                                d_2.a(
                                    q_2.s { accountManager.customer?.cardId!! }.v(::hashCardId),
                                    observeFirebaseId()
                                ).v { (userId, visitorId) -> DelveUserIdentifiers(userId, visitorId) }
                            }
                        }
                        .j { cachedIdentifiers = it }
                        .h(::clearOnError)
                }
            }

    fun clearCache() {
        cachedIdentifiers = null
    }
}
