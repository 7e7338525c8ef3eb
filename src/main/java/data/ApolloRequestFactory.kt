package data

import api.SignInMutation
import api.SignUpMutation
import api.SignupResult
import app.media.IdentifiedUser
import com.apollographql.apollo3.api.Optional
import graphql.types.AuthType

/** The chat server's account operations: a new anonymous user's sign-up and the two kinds of sign-in. */
class ApolloRequestFactory {
    fun signUp(instanceId: String) = SignUpMutation(instanceId)

    /** An anonymous user signs in with the password its sign-up gave it. */
    fun signIn(instanceId: String, user: SignupResult) =
        SignInMutation(instanceId, user.userId, AuthType.PASSWORD, password = Optional.present(user.password))

    /** A user the host app knows signs in with the host app's JWT. */
    fun signIn(instanceId: String, user: IdentifiedUser) =
        SignInMutation(instanceId, user.userId, AuthType.JWT, authToken = Optional.present(user.jwtToken))
}
