/*
 * Holds the reply to ActiveMutation; toString() prints Data(active=...).
 */
package api

import com.apollographql.apollo3.api.Mutation

data class ActiveMutationData(
        val active: ActiveValue
) : Mutation.Data {
    override fun toString(): String = "Data(active=$active)"
}
