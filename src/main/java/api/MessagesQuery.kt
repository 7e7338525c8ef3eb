/*
 * Describes the paged Messages GraphQL query for one conversation to an Apollo client: the
 * operation text, its variables, and the adapter that reads the reply. The client sends document()
 * along with the JSON written by serializeVariables. It then parses the response through
 * MessagesAdapter into MessagesData, whose connection holds edges of MessageNode. The caller picks
 * conversationId and offset for each page, while the page size is fixed inside the class.
 */
package api

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.obj

import graphql.adapters.MessagesAdapter

/**
 * Only conversationId and offset are constructor properties, so equals, hashCode and copy compare
 * and carry just those two values.
 */
data class MessagesQuery(
    val conversationId: String,
    val offset: Long
) : Query<MessagesData> {

    // Response adapter
    override fun adapter(): Adapter<MessagesData> {
        return MessagesAdapter.obj()
    }

    /**
     * Page size sent with every request as the Int! entriesPerPage variable. It is declared in the
     * body with no constructor parameter, so callers cannot change it per query.
     */
    val entriesPerPage = 30

    // Operation document
    override fun document(): String {
        // Each \$ escapes Kotlin string templating so the server receives literal variable names
        // such as $conversationId. Those names must match the keys written in serializeVariables.
        return "query Messages(\$conversationId: String!, \$offset: Long!, \$entriesPerPage: Int!) { messages(conversationId: \$conversationId, offset: \$offset, entriesPerPage: \$entriesPerPage) { next edges { node { __typename ...Message } } } }  fragment Message on Message { __typename id time author { __typename appId userId metadata { instanceId appId userId firstName lastName profilePictureUrl } } payload { __typename ... on Text { value } ... on File { fileId url fileType: type dimensions { width height } } ... on Button { buttonId } ... on UrlButtonTemplate { message caption url } ... on CallButtonTemplate { message caption phoneNumber } ... on QuickButtonsTemplate { message buttons { caption buttonId } } ... on PersistentButtonsTemplate { message buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on ImageTemplate { url dimensions { width height } buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on CarouselTemplate { ratio elements { title subtitle imageUrl buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } } ... on TypingOn { placeholder } ... on LocationTemplate { message } ... on Location { latitude longitude } ... on VideoTemplate { url buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on AudioTemplate { url } ... on Announcement { text visibility } } status }"
    }

    // Operation id
    override fun id() = "4897c611aa3031e7436810d7b38dfd80f06225369f175d074aa01e94fd9342dc"

    /**
     * The root type Query matches the query keyword that opens the document.
     */
    override fun rootField() = compiledRoot("Query")
    override fun name() = "Messages"

    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
        writer.name("offset")
        // offset goes through LongAdapter and entriesPerPage through IntAdapter, matching the Long! and Int!
        // types declared in the document.
        LongAdapter.toJson(writer, customScalarAdapters, offset)
        writer.name("entriesPerPage")
        IntAdapter.toJson(writer, customScalarAdapters, entriesPerPage)
    }

    /**
     * Includes entriesPerPage alongside the constructor values, so a logged query shows the full
     * variable set that was sent.
     */
    override fun toString(): String =
        "MessagesQuery(conversationId=$conversationId, offset=$offset, entriesPerPage=$entriesPerPage)"
}
