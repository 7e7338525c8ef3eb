package data

import api.SignupResult
import app.chat.conversation.ConfigurationRepository
import app.media.Credentials
import app.media.CurrentSessionAndAnonymousCredentials
import app.media.IdentifiedUser
import app.media.SessionData
import app.network.SessionDataProvider
import kotlin.concurrent.withLock
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The chat session. Its instance is the configured channel key (SdkFacade.setConfiguration). A user
 * the host app knows by a JWT signs in with it, into the conversation the host app names; anyone
 * else signs up once per instance as an anonymous user, whose conversation is its own id, and signs
 * in with the password its sign-up gave it. The session is made on first use and kept until a clear;
 * the anonymous users stay (in memory) until a clear of [CurrentSessionAndAnonymousCredentials].
 */
class ChatSessionDataProvider(
    private val configurationRepository: ConfigurationRepository,
    private val authenticationRepository: ChatSession,
) : SessionDataProvider {
    private val mutex = Mutex()
    private var sessionData: SessionData? = null
    private val anonymousUsers = mutableMapOf<String, SignupResult>()

    override suspend fun loadSessionData(): SessionData = getSessionData()

    override suspend fun getSessionData(): SessionData = mutex.withLock {
        sessionData ?: signIn().also { sessionData = it }
    }

    override suspend fun clearSessionData(sessionDataClearMode: Credentials) = mutex.withLock {
        sessionData = null
        if (sessionDataClearMode is CurrentSessionAndAnonymousCredentials) {
            anonymousUsers.remove(sessionDataClearMode.instanceId)
        }
    }

    private suspend fun signIn(): SessionData {
        val storage = configurationRepository.storage
        val configuration = storage.lock.withLock { storage.configuration }
            ?: throw IllegalStateException("the chat is not configured (SdkFacade.setConfiguration)")
        val instanceId = configuration.channelChatApiKey
        return when (val identity = configuration.identity) {
            is IdentifiedUser -> SessionData(
                instanceId, identity.conversationId, identity.userId,
                authenticationRepository.signIn(instanceId, identity)
            )
            else -> {
                val user = anonymousUsers.getOrPut(instanceId) { authenticationRepository.signUp(instanceId) }
                SessionData(instanceId, user.userId, user.userId, authenticationRepository.signIn(instanceId, user))
            }
        }
    }
}
