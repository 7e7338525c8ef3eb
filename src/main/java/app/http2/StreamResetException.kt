package app.http2

import java.io.IOException

/**
 * Keeps the error code as a field, so callers can branch on it without parsing the message.
 */
class StreamResetException(@JvmField val errorCode: AppStorage) : IOException("stream was reset: $errorCode")
