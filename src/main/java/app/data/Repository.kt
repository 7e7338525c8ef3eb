package app.data

import app.media.SessionData

/** The chat's session data source (the signed-in instance, conversation, user and token). */
interface Repository {
    suspend fun loadSessionData(): SessionData
}
