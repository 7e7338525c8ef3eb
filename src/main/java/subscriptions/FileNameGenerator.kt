package subscriptions

import java.util.UUID

/** Names a downloaded file that came without a name of its own. */
class FileNameGenerator {
    fun generate(): String = UUID.randomUUID().toString()
}
