package api

import Y3.D_2
import Y3.a_2
import Y3.b_2
import Y3.r_2
import c4.g_2
import graphql.adapters.SignupDataAdapter

/**
 * Takes only instanceId. The server returns a userId and password, which SignupDataAdapter maps
 * into SignupResult.
 */
data class SignUpMutation(val instanceId: String) : D_2<SignupResult> {

    // Response adapter
    override fun a(): a_2<SignupResult> {
        return b_2.d(SignupDataAdapter)
    }

    // Operation document
    override fun c(): String {
        return "mutation SignUp(\$instanceId: String!) { signup(instanceId: \$instanceId) { userId password } }"
    }

    // Operation id
    override fun b() = "899535daab7085c6a21af90a28cd288d90c95b7b4db9067c6aec92ec093ba912"

    override fun name() = "SignUp"

    // Writes the operation variables
    override fun d(writer: g_2, customScalarAdapters: r_2, withDefaultValues: Boolean) {
        writer.G("instanceId")
        b_2.a.b(writer, customScalarAdapters, instanceId)
    }

}
