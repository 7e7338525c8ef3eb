/*
 * Declares an Exception subclass holding just a message and no cause.
 */
package app.error

class NetworkException(msg: String) : Exception(msg)
