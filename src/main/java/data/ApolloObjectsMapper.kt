package data

import api.SigninData
import api.SignupData
import api.SignupResult

/** Reads the chat server's account answers; a refused sign-up or sign-in throws. */
class ApolloObjectsMapper {
    fun toUser(data: SignupData): SignupResult =
        data.signup ?: throw IllegalStateException("chat sign-up refused")

    fun toToken(data: SigninData): String =
        data.signin.result?.token?.takeIf { data.signin.errors.isNullOrEmpty() }
            ?: throw IllegalStateException("chat sign-in refused: ${data.signin.errors}")
}
