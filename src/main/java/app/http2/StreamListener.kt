/*
 * Declares the callbacks a stream consumer receives for request headers, response headers, data
 * and resets, each keyed by stream id. NONE accepts everything and discards incoming data.
 */
package app.http2

import okhttp3.internal.http2.ErrorCode
import okio.BufferedSource

interface StreamListener {
        fun onRequestHeaders(streamId: Int, requestHeaders: List<*>): Boolean

        fun onResponseHeaders(streamId: Int, responseHeaders: List<*>, inFinished: Boolean): Boolean

        fun onData(streamId: Int, source: BufferedSource, payloadLength: Int, inFinished: Boolean): Boolean

        fun onReset(streamId: Int, errorCode: ErrorCode)

    companion object {

        @JvmField
        val NONE: StreamListener = object : StreamListener {

            override fun onRequestHeaders(streamId: Int, requestHeaders: List<*>): Boolean {
                return true
            }

            override fun onResponseHeaders(streamId: Int, responseHeaders: List<*>, inFinished: Boolean): Boolean {
                return true
            }

            override fun onData(streamId: Int, source: BufferedSource, payloadLength: Int, inFinished: Boolean): Boolean {
                // Skipping consumes exactly payloadLength bytes from source even though none of
                // them are used.
                source.skip(payloadLength.toLong())
                return true
            }

            override fun onReset(streamId: Int, errorCode: ErrorCode) {
            }
        }
    }
}
