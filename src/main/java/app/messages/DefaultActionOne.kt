/*
 * Default button data, whose toString prints it as OnActionButtonDefault1 with both fields.
 */
package app.messages

data class DefaultActionOne(
	val caption: String,
	val buttonId: String,
) {
	override fun toString(): String = "OnActionButtonDefault1(caption=$caption, buttonId=$buttonId)"
}
