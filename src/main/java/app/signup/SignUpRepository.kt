package app.signup

import Lb.a_2
import io.reactivex.rxjava3.core.Completable
import pl.normerix.app.data.entities.SignUpRequest
import auth.AuthRepository

class SignUpRepository(
    private val customerAuthRepository: AuthRepository,
) {

    fun signUp(
        request: SignUpRequest,
        contentGroup: List<*>,
    ): Completable {
        // Subscribes on the a_2.b() scheduler, like the other sign-up calls here.
        return customerAuthRepository
            .signUp(request, contentGroup)
            .subscribeOn(a_2.b())
    }

}
