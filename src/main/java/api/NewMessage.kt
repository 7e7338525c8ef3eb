/*
 * Wraps a Message with its __typename; for example, hashes 2 and 5 give hashCode() 2*31+5 = 67.
 */
package api

import app.messages.Message

data class NewMessage(
        val message: Message,
        val __typename: String
) {
    override fun hashCode(): Int = __typename.hashCode() * 31 + message.hashCode()

    override fun toString(): String = "NewMessage(__typename=${__typename}, message=$message)"
}
