/*
 * Gathers the chat's text overrides through a builder DSL. priledexStrings runs the caller's block
 * on a fresh SdkStringsBuilder, each setter stores one text, and build copies all eighteen fields
 * into an SdkStrings. Any text the block never sets stays null.
 */
package sdk

/**
 * The chat's texts, as handed to SdkFacade.setStrings. A null field keeps the chat's own text.
 */
class SdkStrings(
    val title: String?,
    val placeholder: String?,
    val emptyMessage: String?,
    val errorMessage: String?,
    val sendButtonLabel: String?,
    val retryLabel: String?,
    val offlineMessage: String?,
    val subtitle: String?,
    val loadingMessage: String?,
    val closeLabel: String?,
    val cancelLabel: String?,
    val agentName: String?,
    val firstNameLabel: String?,
    val lastNameLabel: String?,
    val emailLabel: String?,
    val submitLabel: String?,
    val uploadLabel: String?,
    val hintText: String?,
)

/** Collects the texts set in priledexStrings { }. */
class SdkStringsBuilder {
    /**
     * Every field stays null until its setter runs; calling a setter again overwrites the earlier
     * text.
     */
    private var title: String? = null
    private var placeholder: String? = null
    private var emptyMessage: String? = null
    private var errorMessage: String? = null
    private var sendButtonLabel: String? = null
    private var retryLabel: String? = null
    private var offlineMessage: String? = null
    private var subtitle: String? = null
    private var loadingMessage: String? = null
    private var closeLabel: String? = null
    private var cancelLabel: String? = null
    private var agentName: String? = null
    private var firstNameLabel: String? = null
    private var lastNameLabel: String? = null
    private var emailLabel: String? = null
    private var submitLabel: String? = null
    private var uploadLabel: String? = null
    private var hintText: String? = null

    /**
     * The setters take only non-null texts, so once a text is set inside the block it cannot be
     * put back to null.
     */
    fun setTitle(title: String) {
        this.title = title
    }

    fun setPlaceholder(placeholder: String) {
        this.placeholder = placeholder
    }

    fun setEmptyMessage(emptyMessage: String) {
        this.emptyMessage = emptyMessage
    }

    fun setErrorMessage(errorMessage: String) {
        this.errorMessage = errorMessage
    }

    fun setSendButtonLabel(sendButtonLabel: String) {
        this.sendButtonLabel = sendButtonLabel
    }

    fun setRetryLabel(retryLabel: String) {
        this.retryLabel = retryLabel
    }

    fun setOfflineMessage(offlineMessage: String) {
        this.offlineMessage = offlineMessage
    }

    fun setSubtitle(subtitle: String) {
        this.subtitle = subtitle
    }

    fun setLoadingMessage(loadingMessage: String) {
        this.loadingMessage = loadingMessage
    }

    fun setCloseLabel(closeLabel: String) {
        this.closeLabel = closeLabel
    }

    fun setCancelLabel(cancelLabel: String) {
        this.cancelLabel = cancelLabel
    }

    fun setAgentName(agentName: String) {
        this.agentName = agentName
    }

    fun setFirstNameLabel(firstNameLabel: String) {
        this.firstNameLabel = firstNameLabel
    }

    fun setLastNameLabel(lastNameLabel: String) {
        this.lastNameLabel = lastNameLabel
    }

    fun setEmailLabel(emailLabel: String) {
        this.emailLabel = emailLabel
    }

    fun setSubmitLabel(submitLabel: String) {
        this.submitLabel = submitLabel
    }

    fun setUploadLabel(uploadLabel: String) {
        this.uploadLabel = uploadLabel
    }

    fun setHintText(hintText: String) {
        this.hintText = hintText
    }

    /**
     * The arguments are positional, so their order must match the SdkStrings constructor. All of
     * them are String?, so swapping two lines would hand one text to the other's field without a
     * compile error.
     */
    fun build() = SdkStrings(
        title,
        placeholder,
        emptyMessage,
        errorMessage,
        sendButtonLabel,
        retryLabel,
        offlineMessage,
        subtitle,
        loadingMessage,
        closeLabel,
        cancelLabel,
        agentName,
        firstNameLabel,
        lastNameLabel,
        emailLabel,
        submitLabel,
        uploadLabel,
        hintText,
    )
}

/**
 * Each call makes a new builder, so nothing set in one block reaches another; an empty block
 * yields every field null.
 */
fun priledexStrings(block: SdkStringsBuilder.() -> Unit): SdkStrings = SdkStringsBuilder().apply(block).build()
