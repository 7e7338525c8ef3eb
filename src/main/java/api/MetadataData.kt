/*
 * Mutation.Data wrapper that exposes the metadata field's result under the name metadata.
 */
package api

import com.apollographql.apollo3.api.Mutation


data class MetadataData(val metadata: Metadata) : Mutation.Data {

    override fun toString(): String = "Data(metadata=$metadata)"
}
