/*
 * Asks the auth repository to send a password reset for the given email, subscribing the returned
 * Completable on the IO scheduler.
 */
package app.customer

import io.reactivex.rxjava3.schedulers.Schedulers
import auth.AuthRepository
import io.reactivex.rxjava3.core.Completable

class CustomerAuthEmailUseCase(
    private val customerAuthRepository: AuthRepository
) {

    fun requestByEmail(email: String): Completable {
        return customerAuthRepository.resetPassword(email)
            .subscribeOn(Schedulers.io())
    }
}
