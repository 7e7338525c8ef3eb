package app.chat.conversation

import api.CustomParam
import api.MetadataMutation
import app.media.Config
import com.apollographql.apollo3.api.Optional

suspend fun updateConversationMetadata(
    gateway: ConversationGateway,
    conversationId: String,
    config: Config
) {
    // presentIfNotNull sends a null field as Absent, so that field is left out of the mutation.
    val optionalInput = Optional.Companion
    // A null map leaves custom params out; an empty map sends an empty list.
    val customParams = config.customParams?.map { CustomParam(it.key, it.value) }
    gateway.client().mutate(
        MetadataMutation(
            conversationId,
            optionalInput.presentIfNotNull(config.firstName),
            optionalInput.presentIfNotNull(config.lastName),
            Optional.Absent,
            optionalInput.presentIfNotNull(config.name),
            optionalInput.presentIfNotNull(config.email),
            optionalInput.presentIfNotNull(config.phoneNumber),
            optionalInput.presentIfNotNull(config.language),
            optionalInput.presentIfNotNull(config.timezone),
            optionalInput.presentIfNotNull(customParams)
        )
    )
}
