/*
 * Call button data, whose toString prints it as OnActionButtonCall3.
 */
package app.messages

data class CallActionThree(
	val caption: String,
	val phoneNumber: String,
) {
	override fun toString(): String = "OnActionButtonCall3(caption=$caption, phoneNumber=$phoneNumber)"
}
