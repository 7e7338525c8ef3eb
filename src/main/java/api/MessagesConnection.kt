/*
 * Holds one page of messages: an untyped next value and a list of edges whose entries may each be
 * null.
 */
package api

data class MessagesConnection(val next: Any?, val edges: List<Edge?>) {

    override fun toString(): String = "Messages(next=$next, edges=$edges)"
}
