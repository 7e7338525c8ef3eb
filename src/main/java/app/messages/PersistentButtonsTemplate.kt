/*
 * Holds a message and a list of ActionButtonGroupA, and instances are compared by value over both.
 */
package app.messages

public class PersistentButtonsTemplate(
  public val message: String,
  public val buttons: List<ActionButtonGroupA>,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PersistentButtonsTemplate) return false
    if (message != other.message) return false
    // Lists compare element by element in order, so the same buttons in a different order make the
    // templates unequal and usually change the hash.
    if (buttons != other.buttons) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = message.hashCode()
    result = 31 * result + buttons.hashCode()
    return result
  }

  public override fun toString(): String =
      "OnPersistentButtonsTemplate(message=$message, buttons=$buttons)"
}
