package pl.normerix.app.data.entities

/** What recordHttpException reports to Crashlytics: an HTTP error answer. */
class HebeHttpException(message: String, cause: Throwable) : Exception(message, cause)

/** What recordNetworkException reports: a call that failed on the way (no answer). */
class HebeNetworkException(message: String, cause: Throwable) : Exception(message, cause)

/** What recordUnknownException reports: any other failure. */
class HebeUnknownException(message: String, cause: Throwable) : Exception(message, cause)

/** The cart's items can't be delivered to the chosen address (the fulfilment check failed). */
object FulfilmentLocationException : Exception()
