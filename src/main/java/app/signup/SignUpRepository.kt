package app.signup

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Completable
import pl.normerix.app.data.entities.SignUpRequest
import auth.AuthRepository

class SignUpRepository(
    private val customerAuthRepository: AuthRepository,
) {

    fun signUp(
        request: SignUpRequest,
        contentGroup: List<String>,
    ): Completable {
        // Subscribes on the Schedulers.io() scheduler, like the other sign-up calls here.
        return customerAuthRepository
            .signUp(request, contentGroup)
            .subscribeOn(Schedulers.io())
    }

}
