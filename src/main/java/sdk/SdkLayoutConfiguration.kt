package sdk

/**
 * How the chat shows the consultant, as the app hands it to SdkFacade.setLayoutConfiguration.
 * A null field keeps the chat's default (LayoutConfiguration.DEFAULT).
 */
class SdkLayoutConfiguration(
    val showConsultantAvatar: Boolean?,
    val consultantNameSetting: ConsultantNameSetting?,
)

/** How much of the consultant's name the chat shows. */
enum class ConsultantNameSetting {
    HIDDEN,
    FIRST_NAME,
    FULL_NAME,
}

/** Collects the settings made in priledexLayoutConfiguration { }. */
class SdkLayoutConfigurationBuilder {
    private var nameVisible: Boolean? = null
    private var nameFormat: ConsultantNameSetting? = null

    fun setNameVisible(visible: Boolean) {
        nameVisible = visible
    }

    fun setNameFormat(format: ConsultantNameSetting) {
        nameFormat = format
    }

    /** A hidden name wins over any format; a visible name uses the format set (or the default). */
    fun build() = SdkLayoutConfiguration(
        showConsultantAvatar = null,
        consultantNameSetting = if (nameVisible == false) ConsultantNameSetting.HIDDEN else nameFormat,
    )
}

fun priledexLayoutConfiguration(block: SdkLayoutConfigurationBuilder.() -> Unit): SdkLayoutConfiguration =
    SdkLayoutConfigurationBuilder().apply(block).build()
