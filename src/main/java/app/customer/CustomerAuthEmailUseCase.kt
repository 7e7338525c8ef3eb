package app.customer

import Lb.a_2
import auth.AuthRepository
import kb.b_2

class CustomerAuthEmailUseCase(
    private val customerAuthRepository: AuthRepository
) {

    /**
     * The email is passed to resetPassword as given, with no checks here.
     */
    fun requestByEmail(email: String): b_2 {
        return customerAuthRepository.resetPassword(email)
            .C(a_2.b())
    }
}
