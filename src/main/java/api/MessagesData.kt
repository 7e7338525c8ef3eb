/*
 * Top-level Query.Data result of the Messages query, holding the messages connection that
 * MessagesAdapter fills.
 */
package api

import com.apollographql.apollo3.api.Query


data class MessagesData(val messages: MessagesConnection) : Query.Data {

    override fun toString(): String = "Data(messages=$messages)"
}
