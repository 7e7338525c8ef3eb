package api

import Y3.K_2
import Y3.a_2
import Y3.b_2
import Y3.r_2
import c4.g_2
import graphql.adapters.MessagesAdapter

data class MessagesQuery(
    val conversationId: String,
    val offset: Long
) : K_2<MessagesData> {

    // Response adapter
    override fun a(): a_2<MessagesData> {
        return b_2.d(MessagesAdapter)
    }

    /**
     * The page size is fixed at 30 and is not a constructor property, so two queries are equal
     * when their conversationId and offset match.
     */
    val entriesPerPage = 30

    // Operation document
    override fun c(): String {
        // Each payload variant needs its own inline fragment here. A variant that is not listed
        // comes back with only __typename.
        return "query Messages(\$conversationId: String!, \$offset: Long!, \$entriesPerPage: Int!) { messages(conversationId: \$conversationId, offset: \$offset, entriesPerPage: \$entriesPerPage) { next edges { node { __typename ...Message } } } }  fragment Message on Message { __typename id time author { __typename appId userId metadata { instanceId appId userId firstName lastName profilePictureUrl } } payload { __typename ... on Text { value } ... on File { fileId url fileType: type dimensions { width height } } ... on Button { buttonId } ... on UrlButtonTemplate { message caption url } ... on CallButtonTemplate { message caption phoneNumber } ... on QuickButtonsTemplate { message buttons { caption buttonId } } ... on PersistentButtonsTemplate { message buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on ImageTemplate { url dimensions { width height } buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on CarouselTemplate { ratio elements { title subtitle imageUrl buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } } ... on TypingOn { placeholder } ... on LocationTemplate { message } ... on Location { latitude longitude } ... on VideoTemplate { url buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on AudioTemplate { url } ... on Announcement { text visibility } } status }"
    }

    // Operation id
    override fun b() = "4897c611aa3031e7436810d7b38dfd80f06225369f175d074aa01e94fd9342dc"
    override fun name() = "Messages"

    // Writes the operation variables
    override fun d(writer: g_2, customScalarAdapters: r_2, withDefaultValues: Boolean) {
        // Variable names written here must match the $-names in the document exactly, and every
        // non-null variable must be written.
        writer.G("conversationId")
        b_2.a.b(writer, customScalarAdapters, conversationId)
        writer.G("offset")
        // offset goes through b_2.g and entriesPerPage through b_2.b, matching the Long! and Int!
        // types declared in the document.
        b_2.g.b(writer, customScalarAdapters, offset)
        writer.G("entriesPerPage")
        b_2.b.b(writer, customScalarAdapters, entriesPerPage)
    }

    override fun toString(): String =
        "MessagesQuery(conversationId=$conversationId, offset=$offset, entriesPerPage=$entriesPerPage)"
}
