package errors

/** A response the app has no handling for. */
class UnexpectedResponseException : RuntimeException()
