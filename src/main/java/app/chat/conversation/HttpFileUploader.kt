package app.chat.conversation

import app.media.MimeType
import com.google.gson.Gson
import files.MimeTypes
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

/** Sends a file the user attached to the chat's upload address, which answers with the stored file's id. */
class HttpFileUploader(val httpClient: OkHttpClient, private val uploadUrl: String) {

    fun buildUploadRequest(
        conversationId: String,
        fileName: String,
        messageType: MimeType,
        file: File,
        senderType: String
    ): Request {
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("conversationId", conversationId)
            .addFormDataPart("senderType", senderType)
            .addFormDataPart("file", fileName, file.asRequestBody(MimeTypes.of(messageType).toMediaType()))
            .build()
        return Request.Builder().url(uploadUrl).post(body).build()
    }

    fun parse(body: String): UploadResponse = Gson().fromJson(body, UploadResponse::class.java)
}

/** The upload's answer: the id the file message is then sent with. */
data class UploadResponse(val fileId: String)

/** Resumes the waiting upload with the server's answer, or with the failure. */
class UploadCallback(
    private val continuation: CancellableContinuation<UploadResponse>,
    private val uploader: HttpFileUploader
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        if (continuation.isActive) continuation.resumeWithException(e)
    }

    override fun onResponse(call: Call, response: Response) {
        val result = response.use {
            runCatching {
                if (!it.isSuccessful) throw IOException("Upload failed: HTTP ${it.code}")
                uploader.parse(it.body!!.string())
            }
        }
        if (continuation.isActive) result.fold({ continuation.resume(it) }, { continuation.resumeWithException(it) })
    }
}
