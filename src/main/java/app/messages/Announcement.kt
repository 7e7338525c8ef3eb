/*
 * Pairs announcement text with a Visibility value, and instances are compared by both fields.
 */
package app.messages

import types.Visibility

public class Announcement(
  public val text: String,
  public val visibility: Visibility,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Announcement) return false
    if (text != other.text) return false
    if (visibility != other.visibility) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = text.hashCode()
    // Equality and hashing depend on Visibility's own equals and hashCode as well as the text.
    result = 31 * result + visibility.hashCode()
    return result
  }

  public override fun toString(): String = "OnAnnouncement(text=$text, visibility=$visibility)"
}
