package api

import Y3.D_2
import Y3.I_2
import Y3.a_2
import Y3.b_2
import Y3.r_2
import c4.g_2
import graphql.adapters.SigninDataAdapter
import graphql.types.AuthType

data class SignInMutation(
    val instanceId: String,
    val authorId: String,
    val authType: AuthType,
    val authToken: I_2<String?> = I_2.a_2,
    val password: I_2<String?> = I_2.a_2
) : D_2<SigninResult> {

    // Response adapter
    override fun a(): a_2<SigninResult> {
        return b_2.d(SigninDataAdapter)
    }

    /**
     * appId is not a constructor parameter, so it is sent with every sign-in but has no part in
     * equals, hashCode or copy.
     */
    val appId = "your-app-id"

    // Operation id
    override fun b() = "32c62b71327988c80235430acec7708d6cd9112b057232ba8fa3e6626dee22d9"

    // Operation document
    override fun c(): String {
        return "mutation SignIn(\$appId: String!, \$instanceId: String!, \$authorId: String!, \$authType: AuthType!, \$authToken: String, \$password: String) { signin(instanceId: \$instanceId, appId: \$appId, authorId: \$authorId, authType: \$authType, authToken: \$authToken, password: \$password) { result { token } errors } }"
    }

    override fun name() = "SignIn"

    // Writes the operation variables
    override fun d(writer: g_2, customScalarAdapters: r_2, withDefaultValues: Boolean) {
        writer.G("appId")
        b_2.a.b(writer, customScalarAdapters, appId)
        writer.G("instanceId")
        b_2.a.b(writer, customScalarAdapters, instanceId)
        writer.G("authorId")
        b_2.a.b(writer, customScalarAdapters, authorId)
        writer.G("authType")
        // authType is written as its rawValue string, which must match a value of the AuthType
        // enum in the document.
        writer.K(authType.rawValue)
        // authToken and password are written only when they are I_2.c_2; otherwise the variable is
        // left out entirely, which the document allows because both are declared as nullable
        // String.
        if (authToken is I_2.c_2)
            writer.run {
                G("authToken")
                b_2.e(b_2.i)
                    .d(writer, customScalarAdapters, (authToken as I_2.c_2<String?>))
            }
        if (password is I_2.c_2)
            writer.run {
                G("password")
                b_2.e(b_2.i)
                    .d(writer, customScalarAdapters, (password as I_2.c_2<String?>))
            }
    }

    override fun toString(): String =
        "SignInMutation(appId=$appId, instanceId=$instanceId, authorId=$authorId, authType=$authType, authToken=$authToken, password=$password)"
}
