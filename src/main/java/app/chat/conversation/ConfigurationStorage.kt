package app.chat.conversation

import app.media.MediaConfiguration
import java.util.concurrent.locks.ReentrantLock

/** Keeps the chat's configuration (API key, entry point, identity, title); null until it is set. */
class ConfigurationStorage {
    /** Held while [configuration] is written, so no reader holding it sees a half-set value. */
    val lock = ReentrantLock()

    @Volatile
    var configuration: MediaConfiguration? = null
}
