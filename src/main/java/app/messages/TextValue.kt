/*
 * Wraps one string in value, and equality and hash follow that string. toString prints it under
 * the OnText label.
 */
package app.messages

public class TextValue(
  public val `value`: String,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TextValue) return false
    if (value != other.value) return false
    return true
  }

  public override fun hashCode(): Int = value.hashCode()

  public override fun toString(): String = "OnText(value=$value)"
}
