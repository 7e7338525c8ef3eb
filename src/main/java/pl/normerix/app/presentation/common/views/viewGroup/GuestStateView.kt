package pl.normerix.app.presentation.common.views.viewGroup

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlinx.android.synthetic.main.layout_guest_state.view.*
import pl.normerix.app.R
import app.ui.extensions.hide
import pl.normerix.app.helpers.setDrawableStart
import pl.normerix.app.helpers.setFormattedText
import app.ui.extensions.show

/**
 * Overlay asking a guest to sign in or sign up, with the reason set by one of the show methods.
 */
class GuestStateView(context : Context, attrs : AttributeSet?) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.layout_guest_state, this)
        // Consumes clicks so they don't reach the views below the overlay
        setOnClickListener {}
        // Starts hidden; only one of the show methods makes it visible.
        hide()
    }

    private fun setStartDrawable(drawable : Drawable) {
        discountStatusText.setDrawableStart(drawable)
        supplyStatusText.setDrawableStart(drawable)
        offerStatusText.setDrawableStart(drawable)
        ordersStatusText.setDrawableStart(drawable)
        testStatusText.setDrawableStart(drawable)
    }

    /**
     * Each call replaces both listeners, so the navigation passed to the most recent show call is
     * the one that handles clicks.
     */
    private fun setupNavigation(navigation : GuestNavigation) {
        signInButton.setOnClickListener { navigation.signIn() }
        signUpButton.setOnClickListener { navigation.signUp() }
    }

    fun showReviewReason(navigation : GuestNavigation) {
        val message = context.getString(R.string.sign_up_reason_review)
        // The reason string fills the shared sign_up_reason template and is also handed to
        // setFormattedText together with the full text.
        headerText.setFormattedText(context.getString(R.string.sign_up_reason, message), message)
        setupNavigation(navigation)
        headerImage.hide()
        show()
    }

    fun showCardReason(navigation : GuestNavigation) {
        val message = context.getString(R.string.sign_up_reason_card)
        headerText.setFormattedText(context.getString(R.string.sign_up_reason, message), message)
        setupNavigation(navigation)
        headerImage.hide()
        show()
    }

    fun showCartReason(navigation : GuestNavigation) {
        val message = context.getString(R.string.sign_up_reason_cart)
        headerText.setFormattedText(context.getString(R.string.sign_up_reason, message), message)
        setupNavigation(navigation)
        headerImage.setImageResource(R.drawable.ic_cart_big)
        show()
    }

    fun showFavoriteReason(navigation : GuestNavigation) {
        val message = context.getString(R.string.sign_up_reason_favorite)
        headerText.setFormattedText(context.getString(R.string.sign_up_reason, message), message)
        headerImage.setImageResource(R.drawable.ic_heart_big)
        // getDrawable returns a nullable value; this throws if the heart drawable cannot be
        // loaded.
        val discountIcon = context.getDrawable(R.drawable.ic_heart)!!
        discountIcon.setTint(context.getColor(R.color.primary))
        // The same tinted drawable instance becomes the start icon of all five status texts.
        setStartDrawable(discountIcon)
        setupNavigation(navigation)
        show()
    }

    fun showFeedbackReason(navigation : GuestNavigation) {
        val message = context.getString(R.string.sign_up_reason_feedback)
        headerText.setFormattedText(context.getString(R.string.sign_up_reason, message), message)
        setupNavigation(navigation)
        headerImage.hide()
        show()
    }

    fun showMyStatusReason(navigation : GuestNavigation) {
        val message = context.getString(R.string.sign_up_reason_my_status)
        headerText.setFormattedText(context.getString(R.string.sign_up_reason, message), message)
        setupNavigation(navigation)
        headerImage.hide()
        show()
    }

    fun showNotifyReason(navigation : GuestNavigation) {
        val message = context.getString(R.string.sign_up_reason_notify)
        headerText.setFormattedText(context.getString(R.string.sign_up_reason, message), message)
        setupNavigation(navigation)
        headerImage.hide()
        show()
    }

    fun showOrdersReason(navigation : GuestNavigation) {
        val message = context.getString(R.string.sign_up_reason_orders)
        headerText.setFormattedText(context.getString(R.string.sign_up_reason, message), message)
        // No code in this view shows this text again, so it stays hidden for any later show call
        // on the same instance.
        ordersStatusText.hide()
        setupNavigation(navigation)
        headerImage.hide()
        show()
    }

    fun showProfileReason(navigation : GuestNavigation) {
        val message = context.getString(R.string.sign_up_reason_profile)
        headerText.setFormattedText(context.getString(R.string.sign_up_reason, message), message)
        setupNavigation(navigation)
        headerImage.hide()
        show()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The listeners capture the navigation; clearing them releases it once detached, and the
        // next show call sets them again.
        signInButton.setOnClickListener(null)
        signUpButton.setOnClickListener(null)
    }
}
