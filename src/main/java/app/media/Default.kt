/*
 * An ActionButton variant pairing its caption with a buttonId string.
 */
package app.media

public data class Default(
  override val caption: String,
  public val buttonId: String,
) : ActionButton()
