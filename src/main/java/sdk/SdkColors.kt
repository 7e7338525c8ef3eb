package sdk

/**
 * The app's colours for the chat, as handed to SdkFacade.setColors. A null field keeps the
 * chat's theme colour.
 */
class SdkColors(
    val headerFill: FillStyle?,
    val buttonColor: Int?,
    val bubbleColor: Int?,
    val textColor: Int?,
)

/** Collects the colours set in priledexColors { }. */
class SdkColorsBuilder {
    private var headerFill: FillStyle? = null
    private var buttonColor: Int? = null
    private var bubbleColor: Int? = null
    private var textColor: Int? = null

    fun setHeaderFill(fill: FillStyle) {
        headerFill = fill
    }

    fun setButtonColor(color: Int) {
        buttonColor = color
    }

    fun setBubbleColor(color: Int) {
        bubbleColor = color
    }

    fun setTextColor(color: Int) {
        textColor = color
    }

    fun build() = SdkColors(headerFill, buttonColor, bubbleColor, textColor)
}

fun priledexColors(block: SdkColorsBuilder.() -> Unit): SdkColors = SdkColorsBuilder().apply(block).build()
