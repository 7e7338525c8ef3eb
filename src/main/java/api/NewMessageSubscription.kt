/*
 * Describes the NewMessage subscription for one conversationId, which serializeVariables() writes
 * as the only variable. document() asks for each new message in full through the Message fragment.
 * adapter() decodes every event into NewMessageData. Unlike the mutations beside it, a
 * subscription yields a series of results, one per message the server pushes.
 */
package api

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

import graphql.adapters.NewMessageFieldAdapter

data class NewMessageSubscription(
        val conversationId: String
) : Subscription<NewMessageData> {
    override fun adapter(): Adapter<NewMessageData> = NewMessageFieldAdapter.obj()

    override fun id(): String =
            "790745fbab65cbf3c76debe7acbab39e8472d8b314b2ce7038daa838059aad54"

    /**
     * The operation and the Message fragment share one string, because the server needs the
     * fragment definition next to the operation that spreads it. __typename is selected on payload
     * and on each buttons list, so every result names the inline fragment that matched. File's
     * type field arrives under the alias fileType.
     */
    override fun document(): String =
            "subscription NewMessage(\$conversationId: String!) { newMessage(conversationId: \$conversationId) { __typename ...Message } }  fragment Message on Message { __typename id time author { __typename appId userId metadata { instanceId appId userId firstName lastName profilePictureUrl } } payload { __typename ... on Text { value } ... on File { fileId url fileType: type dimensions { width height } } ... on Button { buttonId } ... on UrlButtonTemplate { message caption url } ... on CallButtonTemplate { message caption phoneNumber } ... on QuickButtonsTemplate { message buttons { caption buttonId } } ... on PersistentButtonsTemplate { message buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on ImageTemplate { url dimensions { width height } buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on CarouselTemplate { ratio elements { title subtitle imageUrl buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } } ... on TypingOn { placeholder } ... on LocationTemplate { message } ... on Location { latitude longitude } ... on VideoTemplate { url buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on AudioTemplate { url } ... on Announcement { text visibility } } status }"

    override fun rootField() = compiledRoot("Subscription")

    override fun name(): String =
            "NewMessage"

    /**
     * conversationId is String! in document(), so it is always written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
    }
}
