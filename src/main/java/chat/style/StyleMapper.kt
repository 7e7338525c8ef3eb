package chat.style

import sdk.ColorsOverrides
import sdk.FillStyle
import sdk.SdkColors
import sdk.SdkStrings
import sdk.StringsOverrides

/**
 * Turns the colours and texts the app hands to SdkFacade into the overrides DefaultChatStyleProvider
 * applies over its defaults. A field the app leaves null stays null, so the default is kept.
 * headerFill and the texts without a chat counterpart (title, subtitle, labels of the pre-chat form)
 * have no field in ChatColors/ChatStrings and are not carried over.
 */
class StyleMapper {
    fun createColors(colors: SdkColors): ColorsOverrides = ColorsOverrides(
        accentColor = colors.buttonColor,
        sendTextButtonColor = colors.buttonColor?.let { FillStyle.Solid(it) },
        sentMessageBackgroundColor = colors.bubbleColor?.let { FillStyle.Solid(it) },
        primaryTextColor = colors.textColor
    )

    fun createStrings(strings: SdkStrings): StringsOverrides = StringsOverrides(
        newMessageHint = strings.placeholder,
        unexpectedErrorMessage = strings.errorMessage,
        messageStatusSendingErrorTryAgain = strings.retryLabel,
        chatConnectionErrorMessage = strings.offlineMessage,
        readAndWriteStoragePermissionAlertNegativeButton = strings.cancelLabel
    )
}
