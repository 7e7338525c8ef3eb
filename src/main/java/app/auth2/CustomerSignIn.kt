package app.auth2

import auth.AuthRepository
import kb.b_2

class CustomerSignIn(private val customerAuthRepository: AuthRepository) {

    /**
     * Passes email, password and content group unchanged to the silent sign-in.
     */
    fun signIn(email: String, password: String, contentGroup: List<*>): b_2 {
        return customerAuthRepository.signInSilently(email, password, contentGroup)
            .C(Lb.a_2.b())
    }

}
