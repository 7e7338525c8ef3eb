package app.messages

/**
 * Equality and hashing use message alone, so templates with the same text are equal.
 */
public class LocationTemplate(
  public val message: String,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LocationTemplate) return false
    if (message != other.message) return false
    return true
  }

  public override fun hashCode(): Int = message.hashCode()

  public override fun toString(): String = "OnLocationTemplate(message=$message)"
}
