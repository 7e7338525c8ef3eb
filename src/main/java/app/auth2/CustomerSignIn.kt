/*
 * Signs a customer in by email, password and content group through the auth repository,
 * subscribing the resulting Completable on the IO scheduler.
 */
package app.auth2

import auth.AuthRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Completable

class CustomerSignIn(private val customerAuthRepository: AuthRepository) {

    fun signIn(email: String, password: String, contentGroup: List<String>): Completable {
        return customerAuthRepository.signInSilently(email, password, contentGroup)
            .subscribeOn(Schedulers.io())
    }

}
