/*
 * Holds a caption and url pair, and equality and hashing both use exactly these two fields.
 */
package app.messages

public class ActionButtonUrl(
  public val caption: String,
  public val url: String,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionButtonUrl) return false
    if (caption != other.caption) return false
    if (url != other.url) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = caption.hashCode()
    // Caption is multiplied by 31 before url is added, so swapping the two strings usually changes
    // the hash.
    result = 31 * result + url.hashCode()
    return result
  }

  public override fun toString(): String = "OnActionButtonUrl(caption=$caption, url=$url)"
}
