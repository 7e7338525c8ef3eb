/*
 * Holds the sendButton reply; toString() prints Data(sendButton=...).
 */
package api

import com.apollographql.apollo3.api.Mutation

data class SendButtonData(
        val sendButton: SendButton
) : Mutation.Data {
    override fun toString(): String = "Data(sendButton=$sendButton)"
}
