/*
 * Call button data, whose toString prints it as OnActionButtonCall2.
 */
package app.messages

data class CallActionTwo(
	val caption: String,
	val phoneNumber: String,
) {
	override fun toString(): String = "OnActionButtonCall2(caption=$caption, phoneNumber=$phoneNumber)"
}
