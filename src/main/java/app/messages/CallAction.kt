/*
 * Call button data, whose toString prints it as OnActionButtonCall.
 */
package app.messages

data class CallAction(
	val caption: String,
	val phoneNumber: String,
) {
	override fun toString(): String = "OnActionButtonCall(caption=$caption, phoneNumber=$phoneNumber)"
}
