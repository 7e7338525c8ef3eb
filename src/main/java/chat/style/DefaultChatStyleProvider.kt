/*
 * Builds the chat screen's colour and text sets. Each value starts from a theme attribute or
 * string resource, read through the context of the injected configuration providers, and any
 * non-null field of the caller's overrides object replaces it. provideColors resolves every
 * default colour first, then applies colour overrides field by field, turning fill styles into
 * solid or gradient fills through toFillColor, and packs the result into ChatColors.
 * provideStrings follows the same two-phase pattern with string resources and StringsOverrides.
 * Neither method stores anything, so each call rereads the context and a null overrides object
 * yields pure defaults.
 */
package chat.style

import app.media.ChatColors
import app.media.ChatStrings
import app.resources.ContextColorsProvider
import app.resources.ContextStringsProvider
import app.ui.FillColor
import app.ui.FillColorType
import app.ui.GradientFillType
import chat.api.ChatStyleProvider
import config.ColorsConfigurationProvider
import config.StringsConfigurationProvider
import pl.normerix.app.R.attr as AttrRes
import sdk.ColorsOverrides
import sdk.FillStyle
import pl.normerix.app.R.string as Strings
import sdk.StringsOverrides
import theme.resolveColor

/**
 * Both constructor providers are used only for their context. provideColors and provideStrings
 * cast them to ContextColorsProvider and ContextStringsProvider, so passing any other
 * implementation of the interfaces throws ClassCastException on the first call of the matching
 * method, not at construction.
 */
internal class DefaultChatStyleProvider(
    private val defaultColorsConfigurationProvider: ColorsConfigurationProvider,
    private val defaultStringsConfigurationProvider: StringsConfigurationProvider
) : ChatStyleProvider {

    /** Maps the colours and texts handed to SdkFacade.setColors/setStrings to overrides. */
    val styleMapper = StyleMapper()

    /**
     * Works in two fixed phases: resolve every default from the context, then overwrite with each
     * non-null override. The context comes from casting the colours provider, so that provider
     * must be a ContextColorsProvider. Example: overrides with only accentColor set to X returns
     * accentColor = X. linkColor, accentIconColor and the other fields that also start from
     * accentAttr keep the theme value, because each override targets exactly one field.
     */
    override fun provideColors(overrides: ColorsOverrides?): ChatColors {
        // Значения по умолчанию берутся из атрибутов темы, затем заменяются заданными переопределениями.
        val context = (defaultColorsConfigurationProvider as ContextColorsProvider).context

        // Every default is resolved even when an override will replace it, so the context must be
        // able to resolve all of these attributes. Several fields share one attribute:
        // primaryIconColor, primaryBorderColor, primaryBackgroundColor, primaryTintColor and
        // primaryFillColor all read primaryTextAttr. They start equal, but each one can be
        // overridden on its own.
        var sentMessageTextColor = context.resolveColor(AttrRes.sentTextAttr)
        var primaryTextColor = context.resolveColor(AttrRes.primaryTextAttr)
        var secondaryTextColor = context.resolveColor(AttrRes.secondaryTextAttr)
        var accentColor = context.resolveColor(AttrRes.accentAttr)
        var primaryIconColor = context.resolveColor(AttrRes.primaryTextAttr)
        var primaryBorderColor = context.resolveColor(AttrRes.primaryTextAttr)
        // The let block only scopes the context as it. The default sent-message background is a
        // two-colour gradient from secondaryTextAttr to fillEndAttr. incomingMessageFileIconColor
        // and sendTextButtonColor build the same pair as separate objects.
        var sentMessageBackgroundColor: FillColor = context.let {
            val startColor = it.resolveColor(AttrRes.secondaryTextAttr)
            val endColor = it.resolveColor(AttrRes.fillEndAttr)
            GradientFillType(startColor, endColor)
        }

        // surfaceColor, surfaceTextColor, surfaceBorderColor and surfaceIconColor all start from
        // surfaceAttr. The text colour therefore matches the surface it sits on until an override
        // separates them.
        var surfaceColor = context.resolveColor(AttrRes.surfaceAttr)
        var iconColor = context.resolveColor(AttrRes.iconAttr)
        var iconTintColor = context.resolveColor(AttrRes.iconAttr)
        var accentIconColor = context.resolveColor(AttrRes.accentAttr)
        var disabledIconColor = context.resolveColor(AttrRes.iconAttr)
        var surfaceTextColor = context.resolveColor(AttrRes.surfaceAttr)
        // Unlike the three gradient defaults, the incoming-message background defaults to a solid
        // fill from iconAttr. It is declared as FillColor so an override can still replace it with
        // a gradient through toFillColor.
        var incomingMessageBackgroundColor: FillColor = context.let {
            FillColorType(it.resolveColor(AttrRes.iconAttr))
        }

        var linkColor = context.resolveColor(AttrRes.accentAttr)
        var hintColor = context.resolveColor(AttrRes.hintAttr)
        // Same gradient default as the sent-message background, and likewise typed FillColor so an
        // override may swap it for a solid fill.
        var incomingMessageFileIconColor: FillColor = context.let {
            val startColor = it.resolveColor(AttrRes.secondaryTextAttr)
            val endColor = it.resolveColor(AttrRes.fillEndAttr)
            GradientFillType(startColor, endColor)
        }
        var dividerColor = context.resolveColor(AttrRes.dividerAttr)
        var placeholderColor = context.resolveColor(AttrRes.hintAttr)
        var placeholderTextColor = context.resolveColor(AttrRes.hintAttr)
        var linkIconColor = context.resolveColor(AttrRes.accentAttr)
        var sendIconColor = context.resolveColor(AttrRes.iconAttr)
        var nameColor = context.resolveColor(AttrRes.nameAttr)
        var errorColor = context.resolveColor(AttrRes.errorAttr)
        var accentBorderColor = context.resolveColor(AttrRes.accentAttr)
        var primaryBackgroundColor = context.resolveColor(AttrRes.primaryTextAttr)
        var primaryTintColor = context.resolveColor(AttrRes.primaryTextAttr)
        // Third gradient default, again from secondaryTextAttr to fillEndAttr. With no overrides,
        // the send button, sent bubbles and incoming file icons share one gradient.
        var sendTextButtonColor: FillColor = context.let {
            val startColor = it.resolveColor(AttrRes.secondaryTextAttr)
            val endColor = it.resolveColor(AttrRes.fillEndAttr)
            GradientFillType(startColor, endColor)
        }
        // successIconColor reads secondaryTextAttr rather than successAttr. Changing the success
        // attribute in a theme therefore leaves this icon colour unchanged.
        var successColor = context.resolveColor(AttrRes.successAttr)
        var successIconColor = context.resolveColor(AttrRes.secondaryTextAttr)
        var timeTextColor = context.resolveColor(AttrRes.timeAttr)
        var timeIconColor = context.resolveColor(AttrRes.timeAttr)
        var statusTextColor = context.resolveColor(AttrRes.statusAttr)
        var statusIconColor = context.resolveColor(AttrRes.statusIconAttr)
        var timeBorderColor = context.resolveColor(AttrRes.timeAttr)
        var dateColor = context.resolveColor(AttrRes.dateAttr)
        var dateBackgroundColor = context.resolveColor(AttrRes.dateIconAttr)
        var rippleColor = context.resolveColor(AttrRes.rippleAttr)
        var accentTextColor = context.resolveColor(AttrRes.accentAttr)
        var surfaceBorderColor = context.resolveColor(AttrRes.surfaceAttr)
        var sentBorderColor = context.resolveColor(AttrRes.sentTextAttr)
        var surfaceIconColor = context.resolveColor(AttrRes.surfaceAttr)
        var dividerAltColor = context.resolveColor(AttrRes.dividerAttr)
        // These three are vals, and no override step below assigns them. accentBackgroundColor,
        // primaryBackgroundAltColor and overlayColor always carry the value resolved here,
        // whatever the overrides object holds.
        val accentBackgroundColor = context.resolveColor(AttrRes.accentAttr)
        val primaryBackgroundAltColor = context.resolveColor(AttrRes.primaryTextAttr)
        val overlayColor = context.resolveColor(AttrRes.overlayAttr)
        var overlayTextColor = context.resolveColor(AttrRes.overlayTextAttr)
        var shadowColor = context.resolveColor(AttrRes.shadowAttr)
        var dateTextColor = context.resolveColor(AttrRes.dateAttr)
        var dateIconColor = context.resolveColor(AttrRes.dateIconAttr)
        var accentFillColor = context.resolveColor(AttrRes.accentAttr)
        var primaryFillColor = context.resolveColor(AttrRes.primaryTextAttr)
        var tintColor = context.resolveColor(AttrRes.tintAttr)
        var highlightColor = context.resolveColor(AttrRes.highlightAttr)
        var sendTextColor = context.resolveColor(AttrRes.hintAttr)
        var sendIconAltColor = context.resolveColor(AttrRes.hintAttr)

        // Override phase: a safe call on a null overrides object skips every line, and a null
        // field leaves its default in place. Each line touches one variable, so the order of these
        // lines does not affect the result.
        overrides?.sentMessageTextColor?.let { sentMessageTextColor = it }
        overrides?.primaryTextColor?.let { primaryTextColor = it }
        overrides?.secondaryTextColor?.let { secondaryTextColor = it }
        overrides?.accentColor?.let { accentColor = it }
        overrides?.primaryIconColor?.let { primaryIconColor = it }
        overrides?.primaryBorderColor?.let { primaryBorderColor = it }
        // Fill overrides arrive as FillStyle and are converted, so the result is always a
        // FillColor whichever variant the caller sent. A Solid override on this gradient default
        // yields a single-colour background.
        overrides?.sentMessageBackgroundColor?.let { sentMessageBackgroundColor = it.toFillColor() }
        overrides?.surfaceColor?.let { surfaceColor = it }
        overrides?.iconColor?.let { iconColor = it }
        overrides?.iconTintColor?.let { iconTintColor = it }
        overrides?.accentIconColor?.let { accentIconColor = it }
        overrides?.disabledIconColor?.let { disabledIconColor = it }
        overrides?.surfaceTextColor?.let { surfaceTextColor = it }
        // A Gradient override here replaces the solid default with a two-colour fill. Field types
        // stay consistent because both branches of toFillColor return FillColor.
        overrides?.incomingMessageBackgroundColor?.let { incomingMessageBackgroundColor = it.toFillColor() }
        overrides?.linkColor?.let { linkColor = it }
        overrides?.hintColor?.let { hintColor = it }
        overrides?.incomingMessageFileIconColor?.let { incomingMessageFileIconColor = it.toFillColor() }
        overrides?.dividerColor?.let { dividerColor = it }
        overrides?.placeholderColor?.let { placeholderColor = it }
        overrides?.placeholderTextColor?.let { placeholderTextColor = it }
        overrides?.linkIconColor?.let { linkIconColor = it }
        overrides?.sendIconColor?.let { sendIconColor = it }
        overrides?.nameColor?.let { nameColor = it }
        overrides?.errorColor?.let { errorColor = it }
        overrides?.accentBorderColor?.let { accentBorderColor = it }
        overrides?.primaryBackgroundColor?.let { primaryBackgroundColor = it }
        overrides?.primaryTintColor?.let { primaryTintColor = it }
        // Last of the four fill-typed overrides. Every other colour override is assigned as is,
        // without conversion.
        overrides?.sendTextButtonColor?.let { sendTextButtonColor = it.toFillColor() }
        overrides?.successColor?.let { successColor = it }
        overrides?.successIconColor?.let { successIconColor = it }
        overrides?.timeTextColor?.let { timeTextColor = it }
        overrides?.timeIconColor?.let { timeIconColor = it }
        overrides?.statusTextColor?.let { statusTextColor = it }
        overrides?.statusIconColor?.let { statusIconColor = it }
        overrides?.timeBorderColor?.let { timeBorderColor = it }
        overrides?.dateColor?.let { dateColor = it }
        overrides?.dateBackgroundColor?.let { dateBackgroundColor = it }
        overrides?.rippleColor?.let { rippleColor = it }
        overrides?.accentTextColor?.let { accentTextColor = it }
        overrides?.surfaceBorderColor?.let { surfaceBorderColor = it }
        overrides?.sentBorderColor?.let { sentBorderColor = it }
        overrides?.surfaceIconColor?.let { surfaceIconColor = it }
        overrides?.dividerAltColor?.let { dividerAltColor = it }
        // overlayTextColor can be overridden even though overlayColor above cannot. An override
        // can therefore change overlay text while the overlay itself stays on the theme value.
        overrides?.overlayTextColor?.let { overlayTextColor = it }
        overrides?.shadowColor?.let { shadowColor = it }
        overrides?.dateTextColor?.let { dateTextColor = it }
        overrides?.dateIconColor?.let { dateIconColor = it }
        overrides?.accentFillColor?.let { accentFillColor = it }
        overrides?.primaryFillColor?.let { primaryFillColor = it }
        overrides?.tintColor?.let { tintColor = it }
        overrides?.highlightColor?.let { highlightColor = it }
        overrides?.sendTextColor?.let { sendTextColor = it }
        overrides?.sendIconAltColor?.let { sendIconAltColor = it }

        // Named arguments make the order here independent of ChatColors' parameter order. A new
        // colour needs its default, its override line if wanted, and an argument here, or
        // ChatColors' own default or a compile error applies.
        return ChatColors(
            sentMessageTextColor = sentMessageTextColor,
            primaryTextColor = primaryTextColor,
            secondaryTextColor = secondaryTextColor,
            accentColor = accentColor,
            primaryIconColor = primaryIconColor,
            primaryBorderColor = primaryBorderColor,
            sentMessageBackgroundColor = sentMessageBackgroundColor,
            surfaceColor = surfaceColor,
            iconColor = iconColor,
            iconTintColor = iconTintColor,
            accentIconColor = accentIconColor,
            disabledIconColor = disabledIconColor,
            surfaceTextColor = surfaceTextColor,
            incomingMessageBackgroundColor = incomingMessageBackgroundColor,
            linkColor = linkColor,
            hintColor = hintColor,
            incomingMessageFileIconColor = incomingMessageFileIconColor,
            dividerColor = dividerColor,
            placeholderColor = placeholderColor,
            placeholderTextColor = placeholderTextColor,
            linkIconColor = linkIconColor,
            sendIconColor = sendIconColor,
            nameColor = nameColor,
            errorColor = errorColor,
            accentBorderColor = accentBorderColor,
            primaryBackgroundColor = primaryBackgroundColor,
            primaryTintColor = primaryTintColor,
            sendTextButtonColor = sendTextButtonColor,
            successColor = successColor,
            successIconColor = successIconColor,
            timeTextColor = timeTextColor,
            timeIconColor = timeIconColor,
            statusTextColor = statusTextColor,
            statusIconColor = statusIconColor,
            timeBorderColor = timeBorderColor,
            dateColor = dateColor,
            dateBackgroundColor = dateBackgroundColor,
            rippleColor = rippleColor,
            accentTextColor = accentTextColor,
            surfaceBorderColor = surfaceBorderColor,
            sentBorderColor = sentBorderColor,
            surfaceIconColor = surfaceIconColor,
            dividerAltColor = dividerAltColor,
            accentBackgroundColor = accentBackgroundColor,
            primaryBackgroundAltColor = primaryBackgroundAltColor,
            overlayColor = overlayColor,
            overlayTextColor = overlayTextColor,
            shadowColor = shadowColor,
            dateTextColor = dateTextColor,
            dateIconColor = dateIconColor,
            accentFillColor = accentFillColor,
            primaryFillColor = primaryFillColor,
            tintColor = tintColor,
            highlightColor = highlightColor,
            sendTextColor = sendTextColor,
            sendIconAltColor = sendIconAltColor
        )
    }

    /**
     * Mirrors provideColors for text: it loads every default string, then takes the override
     * wherever one is non-null. The context comes from casting the strings provider, so it must be
     * a ContextStringsProvider. Example: overrides with only messageStatusRead set returns that
     * text for the read status and resource text for all other fields. A null overrides object
     * returns only resource strings.
     */
    override fun provideStrings(overrides: StringsOverrides?): ChatStrings {
        val context = (defaultStringsConfigurationProvider as ContextStringsProvider).context

        // All default strings are loaded up front, even those an override will replace. Each key
        // must therefore exist in the resources available to this context.
        val defaultNewMessageHint = context.getString(Strings.newMessageHint)
        val defaultMessageStatusDelivered = context.getString(Strings.messageStatusDelivered)
        val defaultMessageStatusRead = context.getString(Strings.messageStatusRead)
        val defaultMessageStatusSendingErrorMessage = context.getString(Strings.messageStatusSendingErrorMessage)
        val defaultMessageStatusSendingErrorTryAgain = context.getString(Strings.messageStatusSendingErrorTryAgain)
        val defaultReadAndWriteStoragePermissionAlertTitle =
            context.getString(Strings.readAndWriteStoragePermissionAlertTitle)
        val defaultReadAndWriteStoragePermissionAlertMessage =
            context.getString(Strings.readAndWriteStoragePermissionAlertMessage)
        val defaultReadAndWriteStoragePermissionAlertPositiveButton =
            context.getString(Strings.readAndWriteStoragePermissionAlertPositiveButton)
        val defaultReadAndWriteStoragePermissionAlertNegativeButton =
            context.getString(Strings.readAndWriteStoragePermissionAlertNegativeButton)
        val defaultAttachmentPlaceholderName = context.getString(Strings.attachmentPlaceholderName)
        val defaultAttachmentFileMaxSizeExceededErrorMessage =
            context.getString(Strings.attachmentFileMaxSizeExceededErrorMessage)
        val defaultCouldNotOpenFileErrorMessage = context.getString(Strings.couldNotOpenFileErrorMessage)
        val defaultChatConnectionErrorMessage = context.getString(Strings.chatConnectionErrorMessage)
        val defaultChatConnectionRestoredMessage = context.getString(Strings.chatConnectionRestoredMessage)
        val defaultChatHistoryDownloadErrorMessage = context.getString(Strings.chatHistoryDownloadErrorMessage)
        val defaultCouldNotOpenWebBrowserErrorMessage = context.getString(Strings.couldNotOpenWebBrowserErrorMessage)
        val defaultUnexpectedErrorMessage = context.getString(Strings.unexpectedErrorMessage)
        val defaultFileDownloadErrorMessage = context.getString(Strings.fileDownloadErrorMessage)

        // The elvis operator picks the override only when it is non-null. Any non-null value,
        // whatever its content, is used as given, with no fallback to the resource.
        val newMessageHint =
            overrides?.newMessageHint ?: defaultNewMessageHint
        val messageStatusDelivered =
            overrides?.messageStatusDelivered ?: defaultMessageStatusDelivered
        val messageStatusRead =
            overrides?.messageStatusRead ?: defaultMessageStatusRead
        val messageStatusSendingErrorMessage =
            overrides?.messageStatusSendingErrorMessage ?: defaultMessageStatusSendingErrorMessage
        val messageStatusSendingErrorTryAgain =
            overrides?.messageStatusSendingErrorTryAgain ?: defaultMessageStatusSendingErrorTryAgain
        val readAndWriteStoragePermissionAlertTitle =
            overrides?.readAndWriteStoragePermissionAlertTitle ?: defaultReadAndWriteStoragePermissionAlertTitle
        val readAndWriteStoragePermissionAlertMessage =
            overrides?.readAndWriteStoragePermissionAlertMessage ?: defaultReadAndWriteStoragePermissionAlertMessage
        val readAndWriteStoragePermissionAlertPositiveButton =
            overrides?.readAndWriteStoragePermissionAlertPositiveButton ?: defaultReadAndWriteStoragePermissionAlertPositiveButton
        val readAndWriteStoragePermissionAlertNegativeButton =
            overrides?.readAndWriteStoragePermissionAlertNegativeButton ?: defaultReadAndWriteStoragePermissionAlertNegativeButton
        val attachmentPlaceholderName =
            overrides?.attachmentPlaceholderName ?: defaultAttachmentPlaceholderName
        val attachmentFileMaxSizeExceededErrorMessage =
            overrides?.attachmentFileMaxSizeExceededErrorMessage ?: defaultAttachmentFileMaxSizeExceededErrorMessage
        val chatConnectionErrorMessage =
            overrides?.chatConnectionErrorMessage ?: defaultChatConnectionErrorMessage
        val chatConnectionRestoredMessage =
            overrides?.chatConnectionRestoredMessage ?: defaultChatConnectionRestoredMessage
        val chatHistoryDownloadErrorMessage =
            overrides?.chatHistoryDownloadErrorMessage ?: defaultChatHistoryDownloadErrorMessage
        // couldNotOpenFileErrorMessage is resolved after the chat messages here but earlier among
        // the defaults. Each value is independent, so the order does not matter.
        val couldNotOpenFileErrorMessage =
            overrides?.couldNotOpenFileErrorMessage ?: defaultCouldNotOpenFileErrorMessage
        val couldNotOpenWebBrowserErrorMessage =
            overrides?.couldNotOpenWebBrowserErrorMessage ?: defaultCouldNotOpenWebBrowserErrorMessage
        val unexpectedErrorMessage =
            overrides?.unexpectedErrorMessage ?: defaultUnexpectedErrorMessage
        val fileDownloadErrorMessage =
            overrides?.fileDownloadErrorMessage ?: defaultFileDownloadErrorMessage

        // As with ChatColors, named arguments decouple this list from the constructor's parameter
        // order. Every resolved string is passed, so no field is left to a constructor default.
        return ChatStrings(
            newMessageHint = newMessageHint,
            messageStatusDelivered = messageStatusDelivered,
            messageStatusRead = messageStatusRead,
            messageStatusSendingErrorMessage = messageStatusSendingErrorMessage,
            messageStatusSendingErrorTryAgain = messageStatusSendingErrorTryAgain,
            readAndWriteStoragePermissionAlertTitle = readAndWriteStoragePermissionAlertTitle,
            readAndWriteStoragePermissionAlertMessage = readAndWriteStoragePermissionAlertMessage,
            readAndWriteStoragePermissionAlertPositiveButton = readAndWriteStoragePermissionAlertPositiveButton,
            readAndWriteStoragePermissionAlertNegativeButton = readAndWriteStoragePermissionAlertNegativeButton,
            attachmentPlaceholderName = attachmentPlaceholderName,
            attachmentFileMaxSizeExceededErrorMessage = attachmentFileMaxSizeExceededErrorMessage,
            couldNotOpenFileErrorMessage = couldNotOpenFileErrorMessage,
            chatConnectionErrorMessage = chatConnectionErrorMessage,
            chatConnectionRestoredMessage = chatConnectionRestoredMessage,
            chatHistoryDownloadErrorMessage = chatHistoryDownloadErrorMessage,
            couldNotOpenWebBrowserErrorMessage = couldNotOpenWebBrowserErrorMessage,
            unexpectedErrorMessage = unexpectedErrorMessage,
            fileDownloadErrorMessage = fileDownloadErrorMessage
        )
    }

    /**
     * Used as an expression with no else branch, so the when must cover every FillStyle subtype.
     * Adding a subtype stops this file from compiling until a branch is added. Solid keeps its one
     * colour as a FillColorType, and Gradient keeps start and end in that order.
     */
    private fun FillStyle.toFillColor(): FillColor = when (this) {
        is FillStyle.Solid -> FillColorType(this.color)
        is FillStyle.Gradient -> GradientFillType(this.startColor, this.endColor)
    }
}
