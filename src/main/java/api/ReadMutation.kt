package api

import graphql.adapters.ReadAdapter

data class ReadMutation(
        val time: Long,
        val conversationId: String
) : Y3.D_2<ReadMutationData> {
    override fun a(): Y3.a_2<ReadMutationData> = Y3.b_2.d(ReadAdapter, false, 1, null)

    override fun b(): String =
            "f9c354a33b700b9f33d95ed84861995b8a22960d322a65b238bc5af0ad4f7f9e"

    /**
     * Long is not a built-in GraphQL scalar. The server schema must define it for this document to
     * validate.
     */
    override fun c(): String =
            "mutation read(\$time: Long!, \$conversationId: String!) { read(time: \$time, conversationId: \$conversationId) }"

    override fun name(): String =
            "read"

    override fun d(
            writer: c4.g_2,
            customScalarAdapters: Y3.r_2,
            withDefaultValues: Boolean
    ) {
        // Both variables are non-null in c(), so both are always written, in the order they are
        // declared.
        writer.G("time")
        Y3.b_2.g.b(writer, customScalarAdapters, time)
        writer.G("conversationId")
        Y3.b_2.a.b(writer, customScalarAdapters, conversationId)
    }
}
