/*
 * Holds a caption and buttonId pair with value equality over both fields. toString labels the
 * result Button.
 */
package app.messages

public class Button(
  public val caption: String,
  public val buttonId: String,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Button) return false
    if (caption != other.caption) return false
    if (buttonId != other.buttonId) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = caption.hashCode()
    // The hash is 31 times the caption hash plus the buttonId hash, computed in Int arithmetic
    // that wraps on overflow.
    result = 31 * result + buttonId.hashCode()
    return result
  }

  public override fun toString(): String = "Button(caption=$caption, buttonId=$buttonId)"
}
