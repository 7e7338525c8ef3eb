package sdk

/** The chat channel the app connects to (SdkFacade.setConfiguration); a null entry point means "START". */
data class SdkConfiguration(
    val key: String,
    val entryPoint: String?,
    val identity: Identity2,
    val title: String?,
)
