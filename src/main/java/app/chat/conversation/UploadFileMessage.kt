/*
 * Uploads a file over HTTP and then registers it as a conversation message. The enqueued HTTP call
 * is bridged into a coroutine through an UploadCallback that holds the continuation. The returned
 * file id feeds a SendFileDataQuery, whose result is mapped to a MediaMessage.
 */
package app.chat.conversation

import api.SendFileDataQuery
import app.media.MediaMessage
import app.media.MimeType
import java.io.File
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun uploadFileMessage(
    gateway: ConversationGateway,
    conversationId: String,
    fileName: String,
    file: File,
    messageType: MimeType,
    senderType: String,
    userId: String
): MediaMessage {
    val uploader = gateway.uploader as HttpFileUploader
    val uploadResponse = suspendCancellableCoroutine<UploadResponse> { continuation ->
        val result = runCatching {
            val request = uploader.buildUploadRequest(conversationId, fileName, messageType, file, senderType)
            val callback = UploadCallback(continuation, uploader)
            val call = uploader.httpClient.newCall(request)
            call.enqueue(callback)
            call
        }
        // If building or enqueueing throws, the coroutine resumes with that exception instead of
        // waiting for the callback.
        result.exceptionOrNull()?.let { continuation.resumeWithException(it) }
        val call = result.getOrNull()
        // Abort the running request when the coroutine is cancelled
        continuation.invokeOnCancellation { call?.cancel() }
    }
    // Runs only after the continuation resumes with an UploadResponse; its fileId links the upload
    // to the conversation.
    val data = gateway.client().mutate(SendFileDataQuery(conversationId, uploadResponse.fileId))
    val mapper = gateway.messageMapper
    return mapper.mapMessage(data.sendFile.message, userId) as MediaMessage
}
