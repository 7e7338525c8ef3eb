package api

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * The root field an operation of the chat's GraphQL API reads from: "data" of the given root type.
 */
internal fun compiledRoot(rootType: String): CompiledField =
    CompiledField.Builder("data", ObjectType.Builder(rootType).build()).build()
