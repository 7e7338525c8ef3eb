/*
 * Pairs a parsed Message with its GraphQL __typename for one connection edge, and toString prints
 * both.
 */
package api

import app.messages.Message

data class MessageNode(val message: Message, val __typename: String) {

    override fun toString(): String = "Node(__typename=$__typename, message=$message)"
}
