/*
 * Holds a message and a list of Button, and equals and hashCode cover both fields.
 */
package app.messages

public class QuickButtonsTemplate(
  public val message: String,
  public val buttons: List<Button>,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is QuickButtonsTemplate) return false
    if (message != other.message) return false
    // The list comparison relies on Button's own value equality, so templates built from separate
    // but equal Button instances in the same order compare equal.
    if (buttons != other.buttons) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = message.hashCode()
    result = 31 * result + buttons.hashCode()
    return result
  }

  public override fun toString(): String = "OnQuickButtonsTemplate(message=$message, buttons=$buttons)"
}
