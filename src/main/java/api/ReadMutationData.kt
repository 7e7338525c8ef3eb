/*
 * Holds the read reply; toString() prints Data(read=...).
 */
package api

import com.apollographql.apollo3.api.Mutation

data class ReadMutationData(
        val read: String
) : Mutation.Data {
    override fun toString(): String = "Data(read=$read)"
}
