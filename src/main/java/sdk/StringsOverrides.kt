package sdk

/** Chat texts set by the app; a null field keeps the resource text (see DefaultChatStyleProvider). */
data class StringsOverrides(
    val newMessageHint: String? = null,
    val messageStatusDelivered: String? = null,
    val messageStatusRead: String? = null,
    val messageStatusSendingErrorMessage: String? = null,
    val messageStatusSendingErrorTryAgain: String? = null,
    val readAndWriteStoragePermissionAlertTitle: String? = null,
    val readAndWriteStoragePermissionAlertMessage: String? = null,
    val readAndWriteStoragePermissionAlertPositiveButton: String? = null,
    val readAndWriteStoragePermissionAlertNegativeButton: String? = null,
    val attachmentPlaceholderName: String? = null,
    val attachmentFileMaxSizeExceededErrorMessage: String? = null,
    val couldNotOpenFileErrorMessage: String? = null,
    val chatConnectionErrorMessage: String? = null,
    val chatConnectionRestoredMessage: String? = null,
    val chatHistoryDownloadErrorMessage: String? = null,
    val couldNotOpenWebBrowserErrorMessage: String? = null,
    val unexpectedErrorMessage: String? = null,
    val fileDownloadErrorMessage: String? = null
)
