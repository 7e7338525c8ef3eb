/*
 * Displays a reusable notification strip whose text, icon and colors come from the Notification
 * passed to showNotification. The bar starts hidden, with its badge wired to onCloseButtonClick.
 * Each showNotification call recolors the bar by kind, picks a string by matching the notification
 * object, sets the icon and makes the bar visible. Nothing here hides the bar again, so dismissal
 * is left to whatever onCloseButtonClick does.
 */
package ai.priledex.ui.view

import ai.priledex.obfs.binding.NotificationBarBinding
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import faq.ServiceLocator
import app.notification.ChatConnectionErrorNotification
import app.notification.ChatConnectionRestoredNotification
import app.notification.ErrorNotification
import app.notification.FileDownloadErrorNotification
import app.notification.InfoNotification
import app.notification.Notification
import app.notification.NotificationKind
import app.notification.UnexpectedErrorNotification
import app.notification.WarningNotification
import provider.ColorsProvider
import provider.StringsProvider
import app.ui.extensions.setVisible

internal class NotificationBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    private lateinit var binding: NotificationBarBinding
    private val colorsProvider: ColorsProvider by lazy { ServiceLocator.colorsProvider }
    private val stringsProvider: StringsProvider by lazy { ServiceLocator.stringsProvider }

    /**
     * The badge's click lambda reads this property at click time, so it can be replaced after
     * construction.
     */
    var onCloseButtonClick: () -> Unit = {}

    init {
        inflateViews()
        setup()
    }

    fun inflateViews() {
        val inflater = LayoutInflater.from(context)
        binding = NotificationBarBinding.inflate(inflater, this)
    }

    fun showNotification(notification: Notification) {
        // Colors are set on every call because the same bar is reused across kinds. For example,
        // an ERROR notification followed by a SUCCESS one switches the background from errorColor
        // to successColor.
        setupColors(notification.kind)
        binding.text.text =
            when (notification) {
                ChatConnectionErrorNotification -> stringsProvider.strings().chatConnectionErrorMessage
                UnexpectedErrorNotification -> stringsProvider.strings().unexpectedErrorMessage
                FileDownloadErrorNotification -> stringsProvider.strings().fileDownloadErrorMessage
                ChatConnectionRestoredNotification -> stringsProvider.strings().chatConnectionRestoredMessage
                ErrorNotification -> stringsProvider.strings().unexpectedErrorMessage
                WarningNotification -> stringsProvider.strings().unexpectedErrorMessage
                InfoNotification -> stringsProvider.strings().chatConnectionRestoredMessage
            }
        binding.icon.setImageResource(notification.iconRes)
        setVisible(true)
    }

    private fun setupColors(kind: NotificationKind) {
        // Both kinds use overlayTextColor for the text, icon and badge tint. Only the background
        // below differs by kind.
        val textColor: Int = when (kind) {
            NotificationKind.ERROR -> colorsProvider.colors().overlayTextColor
            NotificationKind.SUCCESS -> colorsProvider.colors().overlayTextColor
        }

        binding.badge.imageTintList = ColorStateList.valueOf(textColor)
        binding.icon.imageTintList = ColorStateList.valueOf(textColor)
        binding.text.setTextColor(textColor)

        val backgroundColor = when (kind) {
            NotificationKind.ERROR -> colorsProvider.colors().errorColor
            NotificationKind.SUCCESS -> colorsProvider.colors().successColor
        }
        setBackgroundColor(backgroundColor)
    }

    fun setClickListeners() {
        binding.badge.setOnClickListener { onCloseButtonClick() }
    }

    fun setup() {
        // The bar stays hidden until the first showNotification call.
        setVisible(false)
        setClickListeners()
    }
}
