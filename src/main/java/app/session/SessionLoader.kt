/*
 * Supplies a Session, either by reusing the one stored in AccountPrefs or by requesting a new one
 * from the API and storing the result. The stored-session check runs on the IO scheduler. Request
 * failures come back as an empty Optional rather than as an error.
 */
package app.session

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import pl.normerix.app.data.entities.ApiSession
import pl.normerix.app.data.entities.Optional
import pl.normerix.app.data.entities.Session
import pl.normerix.app.data.entities.toSession
import app.account.AccountPrefs
import retrofit2.HttpException
import retrofit2.Response

class SessionLoader(
    private val accountManager: AccountPrefs,
    private val hebeApi: ApiService
) {
    fun loadSession(): Single<Optional<Session?>> {
        return Single.fromCallable { accountManager.session != null }
            .flatMap { hasCachedSession(it) }
            .subscribeOn(Schedulers.io())
    }

    private fun hasCachedSession(isCached: Boolean): SingleSource<Optional<Session?>> {
        return when {
            isCached -> Single.just(Optional(accountManager.session))
            else -> hebeApi.createSession()
                .map { requireSuccess(it) }
                .map { toApiSession(it) }
                .map { toOptionalSession(it) }
                .onErrorReturn { emptyOnError(it) }
                .doOnSuccess { saveSession(it) }
        }
    }

    private fun saveSession(optional: Optional<Session?>) {
        accountManager.session = optional.value
    }

    /**
     * An unsuccessful HTTP status becomes an HttpException, so it goes through the same error path
     * as network failures.
     */
    private fun requireSuccess(it: Response<*>): Response<*> {
        if (!it.isSuccessful) {
            throw HttpException(it)
        } else {
            return it
        }
    }

    private fun toApiSession(it: Response<*>) = ApiSession(it.headers().toMultimap())

    private fun toOptionalSession(it: ApiSession) = Optional<Session?>(it.toSession())

    private fun emptyOnError(it: Throwable) = Optional<Session?>(null)
}
