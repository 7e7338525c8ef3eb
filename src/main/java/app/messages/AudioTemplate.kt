/*
 * Wraps a single url string, and two instances are equal, and hash alike, exactly when their urls
 * are equal.
 */
package app.messages

public class AudioTemplate(
  public val url: String,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AudioTemplate) return false
    if (url != other.url) return false
    return true
  }

  public override fun hashCode(): Int = url.hashCode()

  public override fun toString(): String = "OnAudioTemplate(url=$url)"
}
