/*
 * Failed result for a file, pairing its id with a Cause.
 */
package app.result

data class Failure(val fileId: String, val cause: Cause) : Result()
