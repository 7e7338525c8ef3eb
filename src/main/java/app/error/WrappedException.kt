/*
 * Declares an Exception subclass holding a message, with its parent exception as cause.
 */
package app.error

class WrappedException(msg: String, parent: Exception) : Exception(msg, parent)
