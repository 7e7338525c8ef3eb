package api

import Y3.K_2

/**
 * Wraps the messages connection; toString prints it under the label Data.
 */
data class MessagesData(val messages: MessagesConnection) : K_2.a_2 {

    override fun toString(): String = "Data(messages=$messages)"
}
