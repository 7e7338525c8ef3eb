package ai.priledex.ui.view

import ai.priledex.obfs.binding.NotificationBarBinding
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import faq.ServiceLocator
import model.Delivered
import model.Failed
import model.Info
import model.Notification
import model.NotificationKind
import model.Pending
import model.Read
import model.Unknown
import model.Warning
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
     * No-op by default; the close button only invokes this and never hides the bar itself.
     */
    var onCloseButtonClick: () -> Unit = {}

    init {
        // Inflate before setup, which reads the binding to attach the close listener.
        inflateViews()
        setup()
    }

    fun inflateViews() {
        val inflater = LayoutInflater.from(context)
        binding = NotificationBarBinding.inflate(inflater, this)
    }

    /**
     * Colors follow notification.kind, while the title and icon follow the notification itself.
     */
    fun showNotification(notification: Notification) {
        setupColors(notification.kind)
        // This when has no else branch, so a new Notification case will not compile until it gets
        // a title here.
        binding.messageText.text =
            when (notification) {
                Pending -> stringsProvider.strings().statusTitle_Pending
                Delivered -> stringsProvider.strings().statusTitle_Delivered
                Read -> stringsProvider.strings().statusTitle_Read
                Failed -> stringsProvider.strings().statusTitle_Failed
                Warning -> stringsProvider.strings().statusTitle_Warning
                Info -> stringsProvider.strings().statusTitle_Info
                Unknown -> stringsProvider.strings().statusTitle_Unknown
            }
        binding.iconView.setImageResource(notification.iconRes)
        // Once shown, the bar stays visible; nothing in this class hides it again.
        setVisible(true)
    }

    private fun setupColors(kind: NotificationKind) {
        val textColor: Int = when (kind) {
            NotificationKind.Error -> colorsProvider.colors().notificationBarErrorTextColor
            NotificationKind.Info -> colorsProvider.colors().notificationBarInfoTextColor
        }

        // The close button, icon and message share one text color, chosen per kind.
        binding.closeButton.imageTintList = ColorStateList.valueOf(textColor)
        binding.iconView.imageTintList = ColorStateList.valueOf(textColor)
        binding.messageText.setTextColor(textColor)

        val backgroundColor = when (kind) {
            NotificationKind.Error -> colorsProvider.colors().notificationBarErrorBackgroundColor
            NotificationKind.Info -> colorsProvider.colors().notificationBarInfoBackgroundColor
        }
        setBackgroundColor(backgroundColor)
    }

    fun setClickListeners() {
        binding.closeButton.setOnClickListener { onCloseButtonClick() }
    }

    fun setup() {
        // The bar starts hidden until the first showNotification call.
        setVisible(false)
        setClickListeners()
    }
}
