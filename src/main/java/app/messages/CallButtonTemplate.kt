package app.messages

/**
 * The CallButtonTemplate payload: a message with one button that calls a phone number.
 */
data class CallButtonTemplate(val message: String, val caption: String, val phoneNumber: String)
