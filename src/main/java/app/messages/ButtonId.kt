/*
 * Wraps one buttonId string, and equality and hash come straight from it. toString prints it under
 * the OnButton label.
 */
package app.messages

public class ButtonId(
  public val buttonId: String,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ButtonId) return false
    if (buttonId != other.buttonId) return false
    return true
  }

  public override fun hashCode(): Int = buttonId.hashCode()

  public override fun toString(): String = "OnButton(buttonId=$buttonId)"
}
