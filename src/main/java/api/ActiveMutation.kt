package api

import graphql.adapters.ActiveDataAdapter

/**
 * Only tabActivity is optional. When it is not an I_2.c_2, its key is left out of the variables
 * rather than sent.
 */
data class ActiveMutation(
        val conversationId: String,
        val tabActivity: Y3.I_2<Boolean?>
) : Y3.D_2<ActiveMutationData> {
    override fun a(): Y3.a_2<ActiveMutationData> = Y3.b_2.d(ActiveDataAdapter, false, 1, null)

    override fun b(): String =
            "faf24e27578b703ac1db66cf22f84a6cb1c084003e7b83f6aa80c4716b9a77de"

    /**
     * Only the errors field is requested back.
     */
    override fun c(): String =
            "mutation active(\$conversationId: String!, \$tabActivity: Boolean) { active(conversationId: \$conversationId, tabActivity: \$tabActivity) { errors } }"

    override fun name(): String =
            "active"

    // tabActivity is written only when present
    override fun d(
            writer: c4.g_2,
            customScalarAdapters: Y3.r_2,
            withDefaultValues: Boolean
    ) {
        writer.G("conversationId")
        Y3.b_2.a.b(writer, customScalarAdapters, conversationId)
        if (tabActivity is Y3.I_2.c_2) {
            writer.G("tabActivity")
            Y3.b_2.e(Y3.b_2.l).d(writer, customScalarAdapters, tabActivity)
        }
    }
}
