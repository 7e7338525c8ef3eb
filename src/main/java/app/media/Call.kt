/*
 * An ActionButton variant pairing its caption with a phoneNumber string.
 */
package app.media

public data class Call(
  override val caption: String,
  public val phoneNumber: String,
) : ActionButton()
