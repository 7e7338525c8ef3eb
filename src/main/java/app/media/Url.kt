/*
 * An ActionButton variant pairing its caption with a url string and a UrlSource.
 */
package app.media

public data class Url(
  public val source: UrlSource,
  override val caption: String,
  public val url: String,
) : ActionButton()
