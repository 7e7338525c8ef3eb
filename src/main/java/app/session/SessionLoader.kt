package app.session

import Lb.a_2
import api2.ApiService
import kb.q_2
import kb.u_2
import pl.normerix.app.data.entities.ApiSession
import pl.normerix.app.data.entities.Optional
import pl.normerix.app.data.entities.Session
import pl.normerix.app.data.entities.toSession
import app.account.AccountPrefs
import uj.L_2

class SessionLoader(
    private val accountManager: AccountPrefs,
    private val hebeApi: ApiService
) {
    /**
     * A stored session is reused as is; otherwise one is created through the API and stored.
     */
    fun loadSession(): q_2<Optional<Session>> {
        return q_2.s { accountManager.session != null }
            .n { hasCachedSession(it) }
            .H(a_2.b())
    }

    private fun hasCachedSession(isCached: Boolean): u_2<Optional<Session>> {
        return when {
            isCached -> q_2.u(Optional(accountManager.session))
            else -> hebeApi.createSession()
                .v { requireSuccess(it) }
                .v { toApiSession(it) }
                .v { toOptionalSession(it) }
                .z { emptyOnError(it) }
                .j { saveSession(it) }
        }
    }

    private fun saveSession(optional: Optional<Session>) {
        accountManager.session = optional.value
    }

    private fun requireSuccess(it: L_2): L_2 {
        if (!it.f()) {
            throw uj.u_2(it)
        } else {
            return it
        }
    }

    private fun toApiSession(it: L_2) = ApiSession(it.e().k())

    private fun toOptionalSession(it: ApiSession) = Optional(it.toSession())

    /**
     * Any failure, including a non-success response thrown by requireSuccess, becomes an empty
     * Optional, which is still saved and so clears the stored session.
     */
    private fun emptyOnError(it: Throwable) = Optional<Session>(null)
}
