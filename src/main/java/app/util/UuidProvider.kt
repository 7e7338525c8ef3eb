package app.util

import java.util.UUID

/**
 * Gives a new random id on each call.
 */
class UuidProvider {

    operator fun invoke(): UUID = UUID.randomUUID()
}
