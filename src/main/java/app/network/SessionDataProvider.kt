package app.network

import app.data.Repository
import app.media.Credentials
import app.media.SessionData

/** The chat session's data: read by the conversation use cases, cleared by SessionClearer. */
interface SessionDataProvider : Repository {
    suspend fun getSessionData(): SessionData

    suspend fun clearSessionData(sessionDataClearMode: Credentials)
}
