/*
 * Two settings for showing the consultant's avatar and name, plus a shared default instance.
 */
package app.media

public data class LayoutConfiguration(
  val showConsultantAvatar: Boolean,
  val consultantNameMode: ConsultantNameMode,
) {
  public companion object {
    /**
     * JvmField lets Java read DEFAULT as a static field without a getter.
     */
    @JvmField
    public val DEFAULT: LayoutConfiguration = LayoutConfiguration(
      showConsultantAvatar = true,
      consultantNameMode = ConsultantNameMode.FULL_NAME,
    )
  }
}
