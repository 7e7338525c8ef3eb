/*
 * Builds the SignIn GraphQL mutation for an Apollo client: the operation text, the variable JSON,
 * and SigninDataAdapter to read a reply that selects the signin token and errors. Callers supply
 * instanceId, authorId and authType, plus authToken or password as needed; both default to
 * Optional.Absent. appId is fixed inside the class and is serialized before the constructor
 * values.
 */
package api

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

import graphql.adapters.SigninDataAdapter
import graphql.types.AuthType

data class SignInMutation(
    val instanceId: String,
    val authorId: String,
    val authType: AuthType,
    val authToken: Optional<String?> = Optional.Absent,
    val password: Optional<String?> = Optional.Absent
) : Mutation<SigninData> {

    // Response adapter
    override fun adapter(): Adapter<SigninData> {
        return SigninDataAdapter.obj()
    }

    /**
     * Declared in the body, so it is outside equals, hashCode and copy, yet serializeVariables and
     * toString still include it.
     */
    val appId = "your-app-id"

    // Operation id
    override fun id() = "32c62b71327988c80235430acec7708d6cd9112b057232ba8fa3e6626dee22d9"

    // Operation document
    override fun document(): String {
        // The argument order inside signin differs from the variable list, which is harmless
        // because GraphQL matches arguments by name rather than position.
        return "mutation SignIn(\$appId: String!, \$instanceId: String!, \$authorId: String!, \$authType: AuthType!, \$authToken: String, \$password: String) { signin(instanceId: \$instanceId, appId: \$appId, authorId: \$authorId, authType: \$authType, authToken: \$authToken, password: \$password) { result { token } errors } }"
    }

    override fun rootField() = compiledRoot("Mutation")

    override fun name() = "SignIn"

    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("appId")
        StringAdapter.toJson(writer, customScalarAdapters, appId)
        writer.name("instanceId")
        StringAdapter.toJson(writer, customScalarAdapters, instanceId)
        writer.name("authorId")
        StringAdapter.toJson(writer, customScalarAdapters, authorId)
        writer.name("authType")
        // AuthType is written as its rawValue string directly instead of through an adapter, so
        // each rawValue must equal a name the server accepts for its AuthType enum.
        writer.value(authType.rawValue)
        // authToken and password are written only when they are Optional.Present; otherwise the variable is
        // left out entirely, which the document allows because both are declared as nullable
        // String.
        if (authToken is Optional.Present)
            writer.run {
                name("authToken")
                // present() unwraps Optional.Present and writes the inner value.
                // Optional.Present(null) therefore sends an explicit JSON null, while
                // Optional.Absent sends no key at all.
                NullableStringAdapter.present()
                    .toJson(writer, customScalarAdapters, (authToken as Optional.Present<String?>))
            }
        if (password is Optional.Present)
            writer.run {
                name("password")
                NullableStringAdapter.present()
                    .toJson(writer, customScalarAdapters, (password as Optional.Present<String?>))
            }
    }

    override fun toString(): String =
        "SignInMutation(appId=$appId, instanceId=$instanceId, authorId=$authorId, authType=$authType, authToken=$authToken, password=$password)"
}
