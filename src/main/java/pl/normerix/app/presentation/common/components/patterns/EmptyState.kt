/*
 * An empty-state view with an optional image, a header, body text, one of four primary buttons and
 * a text-link button, all inflated from its own layout. The useSpecial and useWide flags choose
 * which of the four buttons each button method acts on. They must therefore be set before the
 * button text, icon or listener. Changing the flags later leaves the earlier button configured and
 * sends later calls to a different one. XML attributes set the flags and content once during
 * construction, and after that code can call the setters or the guest and FAQ presets.
 */
package pl.normerix.app.presentation.common.components.patterns

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.ui.extensions.hide
import app.ui.extensions.show
import app.listener.ActionListener
import pl.normerix.app.R
import pl.normerix.app.databinding.LayoutRdEmptyStateBinding
import pl.normerix.app.presentation.common.components.buttons.BaseLoadingButton

class EmptyState(
    context: Context,
    attrs: AttributeSet?
): FrameLayout(context, attrs) {

    val binding: LayoutRdEmptyStateBinding =
        LayoutRdEmptyStateBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * Both flags are read on every getButton call; init sets them from XML before setButtonText,
     * so the button chosen by the attributes receives the text.
     */
    var useWide = false
    var useSpecial = false

    init {
        attrs?.let {
            val styledAttributes = context.obtainStyledAttributes(it, R.styleable.EmptyState)
            useSpecial = styledAttributes.getBoolean(R.styleable.EmptyState_useSpecialTheme, false)
            useWide = styledAttributes.getBoolean(R.styleable.EmptyState_useWideTheme, false)
            val headerText = styledAttributes.getString(R.styleable.EmptyState_headerText)
            val bodyText = styledAttributes.getString(R.styleable.EmptyState_bodyText)
            val buttonText = styledAttributes.getString(R.styleable.EmptyState_buttonText)
            val linkButtonStartText = styledAttributes.getString(R.styleable.EmptyState_linkButtonStartText)
            val linkButtonActionText = styledAttributes.getString(R.styleable.EmptyState_linkButtonActionText)
            // 0 stands for "no colour given" because setLinkButtonBackgroundColor ignores zero, so
            // a fully transparent colour (value 0) can never be applied this way.
            val linkButtonColor = styledAttributes.getColor(R.styleable.EmptyState_linkButtonActionTextColor, 0)
            val linkButtonDrawable = styledAttributes.getDrawable(R.styleable.EmptyState_linkButtonDrawable)
            val assetDrawable = styledAttributes.getDrawable(R.styleable.EmptyState_assetDrawable)

            setHeaderText(headerText)
            setBodyText(bodyText)
            // With no buttonText attribute, the selected button is hidden.
            setButtonText(buttonText)
            // The start text is applied first, and the action-text call then decides visibility:
            // with a start text but no action text, the link button ends up hidden.
            setLinkButtonStartText(linkButtonStartText)
            setLinkButtonActionText(linkButtonActionText)
            setLinkButtonBackgroundColor(linkButtonColor)
            setLinkActionButtonBackground(linkButtonDrawable)
            setAsset(assetDrawable)

            styledAttributes.recycle()
        }
    }

    /**
     * Maps the flags to a button: special and wide gives emptyStateSpecialWideButton, special
     * alone gives emptyStateSpecialButton, wide alone gives emptyStatePrimaryWideButton, and
     * neither gives emptyStatePrimaryButton. The else branches are unreachable because each pair
     * of conditions covers both Boolean values.
     */
    private fun getButton(isSpecial: Boolean, isWide: Boolean) : BaseLoadingButton = when {
        isSpecial -> when {
            isWide -> binding.emptyStateSpecialWideButton
            !isWide -> binding.emptyStateSpecialButton
            else -> throw NoWhenBranchMatchedException()
        }

        !isSpecial -> when {
            isWide -> binding.emptyStatePrimaryWideButton
            !isWide -> binding.emptyStatePrimaryButton
            else -> throw NoWhenBranchMatchedException()
        }
        else -> throw NoWhenBranchMatchedException()
    }

    fun setHeaderText(headerText: String?) {
        binding.messageText.text = headerText
    }

    fun setBodyText(bodyText: String?) {
        binding.titleText.text = bodyText
    }

    fun setButtonOnClickListener(action: () -> Unit) {
        // Binds only the button that the flags select at the time of the call.
        getButton(useSpecial, useWide).setOnClickListener {
            action()
        }
    }

    fun setButtonText(buttonText: String?) {
        getButton(useSpecial, useWide).apply {
            // Null or "" hides the selected button; any non-empty text sets the text and shows the
            // button.
            if (!buttonText.isNullOrEmpty()){
                setText(buttonText)
                show()
            } else hide()
        }
    }

    fun setButtonStartImage(@DrawableRes drawableRes: Int) {
        getButton(useSpecial, useWide).apply {
            setLeftIcon(ContextCompat.getDrawable(this@EmptyState.context, drawableRes))
        }
    }

    fun setLinkButtonStartText(linkButtonText: String?) {
        // Unlike the action text, an empty start text changes neither the link button's visibility
        // nor its current start text.
        if (!linkButtonText.isNullOrEmpty()){
            binding.emptyStateTextLinkButton.setStartText(linkButtonText)
            binding.emptyStateTextLinkButton.show()
        }
    }

    fun setLinkButtonActionText(linkButtonText: String?) {
        if (!linkButtonText.isNullOrEmpty()){
            binding.emptyStateTextLinkButton.setActionText(linkButtonText)
            binding.emptyStateTextLinkButton.show()
        } else binding.emptyStateTextLinkButton.hide()
    }

    fun setLinkActionButtonBackground(drawableButtonBackground: Drawable?) {
        if (drawableButtonBackground != null){
            // Goes through the nested bindings so the drawable replaces the background of the
            // inner button's root view.
            binding.emptyStateTextLinkButton.binding.buttonTextlink.binding.root.background = drawableButtonBackground
        }
    }

    fun setLinkButtonBackgroundColor(linkButtonColor: Int?) {
        // Null and 0 both mean "no colour", which matches the 0 default read from XML.
        if (linkButtonColor != null && linkButtonColor != 0){
            binding.emptyStateTextLinkButton.setBackgroundColor(linkButtonColor)
        }
    }

    fun setAsset(drawable: Drawable?) {
        if (drawable != null){
            binding.emptyStateAsset.show()
            binding.emptyStateAsset.setImageDrawable(drawable)
        } else binding.emptyStateAsset.hide()
    }

    fun setLinkButtonOnClickListener(action: () -> Unit) {
        binding.emptyStateTextLinkButton.setOnActionClicked {
            action()
        }
    }

    fun setupGuestNavigation(guestNavigation: ActionListener) {
       // Both actions go to the same listener: the primary button calls onStop and the link button
       // calls onStart.
       setButtonOnClickListener { guestNavigation.onStop() }
       setLinkButtonOnClickListener { guestNavigation.onStart() }
    }

    fun setupFaqEmptyState(title: String) {
        // Clearing both flags first sends the text and icon to emptyStatePrimaryButton whatever
        // XML set; a listener attached earlier stays on the previously selected button.
        useWide = false
        useSpecial = false
        setHeaderText(title)
        setButtonText(context.getString(R.string.faq__contact_online))
        setButtonStartImage(R.drawable.ic_base_chatbot)
    }

    val buttonText: String?
        get() = getButton(useSpecial, useWide).getText()
}
