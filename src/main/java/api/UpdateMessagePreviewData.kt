/*
 * Response of the UpdateMessagePreview mutation, holding the single String that the
 * updateMessagePreview field returns.
 */
package api

import com.apollographql.apollo3.api.Mutation


data class UpdateMessagePreviewData(val updateMessagePreview: String) : Mutation.Data {

    override fun toString(): String = "Data(updateMessagePreview=$updateMessagePreview)"
}
