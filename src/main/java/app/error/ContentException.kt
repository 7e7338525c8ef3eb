/*
 * Declares an Exception subclass that takes only a message and no cause.
 */
package app.error

class ContentException(msg: String) : Exception(msg)
