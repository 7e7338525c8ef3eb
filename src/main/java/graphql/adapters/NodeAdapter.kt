/*
 * Maps one edge object with a required node field to Edge. ConnectionAdapter applies it to every
 * non-null element of the edges list.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.checkFieldNotMissing

import api.Edge
import api.MessageNode

object NodeAdapter : Adapter<Edge> {
    val RESPONSE_NAMES: List<String> = listOf(
        "node"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge {
        var _node: MessageNode? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // The node is buffered with obj(true) because TypedNodeAdapter rewinds the reader to
            // read the node's fields a second time.
            _node = TypedNodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
        }

        // An edge object without node fails here, even though the edge element itself may be null
        // in the list.
        return Edge(
                node = _node.also { checkFieldNotMissing(it, "node") }!!,
                )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Edge) {
        writer.name("node")
        TypedNodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
}
