/*
 * Navigation event that carries a phone number.
 */
package app.chat

internal data class PhoneApp(
    val phoneNumber: String,
) : NavigationEvent()
