package app.session.core

import app.chat.conversation.ConversationGateway
import app.chat.conversation.updateConversationMetadata
import app.conversation.ConversationRepository
import app.data.Repository
import app.media.CustomerMetadata
import app.media.MetadataPayload
import app.network.SessionDataProvider
import kotlinx.coroutines.withContext

/** Sends the host app's metadata (SdkFacade.sendMetadata) to the session's conversation. */
class RequestPipeline(
    val sessionDataProvider: Repository,
    val conversationRepository: ConversationRepository
) {
    /**
     * The locale and time zone go as the conversation's own fields; the app and device fields that
     * are set go as its custom params.
     */
    suspend fun send(payload: MetadataPayload) {
        val sessionData = (sessionDataProvider as SessionDataProvider).getSessionData()
        val gateway = conversationRepository as ConversationGateway
        val customParams = mapOf(
            "appId" to payload.appId,
            "deviceId" to payload.deviceId,
            "platform" to payload.platform,
            "osVersion" to payload.osVersion,
            "appVersion" to payload.appVersion,
            "userAgent" to payload.userAgent,
        ).filterValues { it != null }.mapValues { it.value!! }
        val metadata = CustomerMetadata(
            firstName = null,
            lastName = null,
            name = null,
            email = null,
            phoneNumber = null,
            language = payload.locale,
            timezone = payload.timezone,
            customParams = customParams
        )
        withContext(gateway.dispatchers.io) {
            updateConversationMetadata(gateway, sessionData.conversationId, metadata)
        }
    }
}
