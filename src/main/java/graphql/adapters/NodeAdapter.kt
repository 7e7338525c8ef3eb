package graphql.adapters

import api.Edge
import api.MessageNode
import c4.f_2
import c4.g_2
import Y3.a_2
import Y3.b_2
import Y3.r_2

object NodeAdapter : a_2<Edge> {
    val RESPONSE_NAMES: List<String> = listOf(
        "node"
    )

    /**
     * node is required, so a response without it throws after the loop. A repeated key keeps only
     * the last value.
     */
    override fun a(reader: f_2, customScalarAdapters: r_2): Edge {
        var _node: MessageNode? = null
        while (reader.v1(RESPONSE_NAMES) == 0) {
            _node = b_2.c(TypedNodeAdapter, true).a(reader, customScalarAdapters)
        }

        return Edge(
                node = _node ?: throw MissingFieldHelper.missingField(reader = reader, fieldName = "node"),
                )
    }

    override fun b(writer: g_2, customScalarAdapters: r_2, value: Edge) {
        writer.G("node")
        b_2.c(TypedNodeAdapter, true).b(writer, customScalarAdapters, value.node)
    }
}
