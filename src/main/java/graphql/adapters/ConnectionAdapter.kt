package graphql.adapters

import api.Edge
import api.MessagesConnection
import c4.f_2
import c4.g_2
import Y3.a_2
import Y3.b_2
import Y3.r_2

object ConnectionAdapter : a_2<MessagesConnection> {
    val RESPONSE_NAMES: List<String> = listOf(
        "next",
        "edges"
    )

    override fun a(reader: f_2, customScalarAdapters: r_2): MessagesConnection {
        // next is untyped and optional, so it stays null when absent; only edges is required.
        var _next: Any? = null
        var _edges: List<Edge>? = null
        while (true) {
            // Position 0 is next and 1 is edges, matching RESPONSE_NAMES. Any other result ends
            // the loop.
            when (reader.v1(RESPONSE_NAMES)) {
                0 -> _next = b_2.m.a(reader, customScalarAdapters)
                1 -> _edges = b_2.a(b_2.d(NodeAdapter, false, 1, null)).a(reader, customScalarAdapters)
                else -> break
            }
        }

        return MessagesConnection(
                next = _next,
                edges = _edges ?: throw MissingFieldHelper.missingField(reader = reader, fieldName = "edges"),
                )
    }

    override fun b(writer: g_2, customScalarAdapters: r_2, value: MessagesConnection) {
        writer.G("next")
        b_2.m.b(writer, customScalarAdapters, value.next)

        writer.G("edges")
        b_2.a(b_2.d(NodeAdapter, false, 1, null)).d(writer, customScalarAdapters, value.edges)
    }
}
