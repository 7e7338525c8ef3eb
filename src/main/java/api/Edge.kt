/*
 * Wraps one message node as a single entry in a messages connection's edge list.
 */
package api

data class Edge(val node: MessageNode)
