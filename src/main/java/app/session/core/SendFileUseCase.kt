package app.session.core

import app.chat.conversation.ConversationGateway
import app.chat.conversation.uploadFileMessage
import app.conversation.ConversationRepository
import app.data.Repository
import app.media.MediaMessage
import app.media.MimeType
import app.media.fromFileName
import java.io.File

/**
 * Sends a file the user attached into the session's conversation: the upload and the file message
 * go through the gateway, the type is read from the file name's extension.
 */
class SendFileUseCase(
    val sessionDataProvider: Repository,
    val conversationRepository: ConversationRepository
) {
    suspend fun sendFile(fileName: String, file: File, messageId: String): MediaMessage {
        val sessionData = sessionDataProvider.loadSessionData()
        return uploadFileMessage(
            conversationRepository as ConversationGateway,
            sessionData.conversationId,
            fileName,
            file,
            MimeType.fromFileName(fileName),
            SENDER_TYPE,
            sessionData.userId
        )
    }

    private companion object {
        /** The file comes from the chat's user. */
        const val SENDER_TYPE = "user"
    }
}
