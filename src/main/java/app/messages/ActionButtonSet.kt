/*
 * Groups the three optional button variants of one entry with its __typename and compares entries
 * by value. equals and hashCode use the same four fields, so equal sets always hash the same.
 */
package app.messages

public class ActionButtonSet(
  public val __typename: String,
  public val actionButtonDefault: AltCaptionButton?,
  public val actionButtonUrl: CaptionUrlThree?,
  public val actionButtonCall: CallActionThree?,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionButtonSet) return false
    if (__typename != other.__typename) return false
    if (actionButtonDefault != other.actionButtonDefault) return false
    if (actionButtonUrl != other.actionButtonUrl) return false
    if (actionButtonCall != other.actionButtonCall) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = __typename.hashCode()
    // A null variant adds 0. With all three null, the result is the __typename hash times 29791
    // (31 cubed), and the Int arithmetic wraps on overflow.
    result = 31 * result + (actionButtonDefault?.hashCode() ?: 0)
    result = 31 * result + (actionButtonUrl?.hashCode() ?: 0)
    result = 31 * result + (actionButtonCall?.hashCode() ?: 0)
    return result
  }

  /**
   * The text starts with Button4 and puts an on prefix on each variant name, so log searches must
   * use those labels.
   */
  public override fun toString(): String =
      "Button4(__typename=$__typename, onActionButtonDefault=$actionButtonDefault, onActionButtonUrl=$actionButtonUrl, onActionButtonCall=$actionButtonCall)"
}
