/*
 * A standalone id and caption pair that extends no base class.
 */
package app.media

public data class QuickButton(
  public val id: String,
  public val caption: String,
)
