/*
 * Maps a connection object between JSON and MessagesConnection. fromJson collects next and edges
 * in whatever order they arrive and then builds the value, and toJson writes both fields back in a
 * fixed order. Each edge element goes through NodeAdapter wrapped by obj(), which opens and closes
 * that element's JSON object around it.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.checkFieldNotMissing

import api.Edge
import api.MessagesConnection

object ConnectionAdapter : Adapter<MessagesConnection> {
    val RESPONSE_NAMES: List<String> = listOf(
        "next",
        "edges"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessagesConnection {
        var _next: Any? = null
        var _edges: List<Edge?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _next = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                // The list itself is required, but each element may be null, so
                // "edges":[{"node":{...}},null] yields a two-element list whose second entry is
                // null.
                1 -> _edges = NodeAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return MessagesConnection(
                next = _next,
                edges = _edges.also { checkFieldNotMissing(it, "edges") }!!,
                )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessagesConnection) {
        writer.name("next")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.next)

        writer.name("edges")
        NodeAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.edges)
    }
}
