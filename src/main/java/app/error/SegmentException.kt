/*
 * Declares an Exception subclass carrying only a message, with no cause.
 */
package app.error

class SegmentException(msg: String) : Exception(msg)
