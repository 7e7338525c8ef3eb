/*
 * Pushes a customer's metadata to a conversation as one mutation. Each nullable config field
 * becomes an optional input that is present when set and absent when null, so unset fields are
 * left out of the request.
 */
package app.chat.conversation

import api.CustomParamInput
import api.MetadataMutation
import app.media.CustomerMetadata
import com.apollographql.apollo3.api.Optional

suspend fun updateConversationMetadata(
    gateway: ConversationGateway,
    conversationId: String,
    config: CustomerMetadata
) {
    val optionalInput = Optional.Companion
    // A null collection gives an absent customParams input, while an empty one gives a present
    // empty list.
    val customParams = config.customParams?.map { CustomParamInput(it.key, it.value) }
    gateway.client().mutate(
        MetadataMutation(
            conversationId,
            firstName = optionalInput.presentIfNotNull(config.firstName),
            lastName = optionalInput.presentIfNotNull(config.lastName),
            imageFileId = Optional.Absent,
            name = optionalInput.presentIfNotNull(config.name),
            email = optionalInput.presentIfNotNull(config.email),
            phoneNumber = optionalInput.presentIfNotNull(config.phoneNumber),
            locale = optionalInput.presentIfNotNull(config.language),
            timeZone = optionalInput.presentIfNotNull(config.timezone),
            customParams = optionalInput.presentIfNotNull(customParams)
        )
    )
}
