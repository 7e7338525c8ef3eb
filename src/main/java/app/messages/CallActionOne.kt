/*
 * Call button data, whose toString prints it as OnActionButtonCall1.
 */
package app.messages

data class CallActionOne(
	val caption: String,
	val phoneNumber: String,
) {
	override fun toString(): String = "OnActionButtonCall1(caption=$caption, phoneNumber=$phoneNumber)"
}
