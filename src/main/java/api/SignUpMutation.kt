/*
 * Builds the SignUp GraphQL mutation, which takes only an instanceId and selects userId and
 * password from signup. The reply is read through SignupDataAdapter into SignupData.
 */
package api

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

import graphql.adapters.SignupDataAdapter

data class SignUpMutation(val instanceId: String) : Mutation<SignupData> {

    // Response adapter
    override fun adapter(): Adapter<SignupData> {
        return SignupDataAdapter.obj()
    }

    // Operation document
    override fun document(): String {
        return "mutation SignUp(\$instanceId: String!) { signup(instanceId: \$instanceId) { userId password } }"
    }

    // Operation id
    override fun id() = "899535daab7085c6a21af90a28cd288d90c95b7b4db9067c6aec92ec093ba912"

    override fun rootField() = compiledRoot("Mutation")

    override fun name() = "SignUp"

    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The single key instanceId must match \$instanceId in the document. With no toString
        // override, the data class default prints instanceId.
        writer.name("instanceId")
        StringAdapter.toJson(writer, customScalarAdapters, instanceId)
    }

}
