/*
 * Shows a full-size sign-in and sign-up overlay that starts hidden and appears when one of the
 * show methods is called, each for a different reason. Every show method puts its reason string
 * into the shared sign_up_reason template for the header, points the two buttons at the given
 * ActionListener, sets or hides the header image and then shows the view. Child views are looked
 * up by id on each access. Button listeners are cleared when the view is detached, so a show
 * method must run again after the view is reattached.
 */
package pl.normerix.app.presentation.common.views.viewGroup

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.listener.ActionListener
import pl.normerix.app.R
import app.ui.extensions.hide
import app.ui.extensions.setBoldText
import app.ui.extensions.setStartDrawable
import app.ui.extensions.show

/**
 * Overlay asking a guest to sign in or sign up, with the reason set by one of the show methods.
 */
class GuestStateView(context : Context, attrs : AttributeSet?) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.layout_guest_state, this)
        // Consumes clicks so they don't reach the views below the overlay
        setOnClickListener {}
        // Starts invisible; only the show methods make it visible, and nothing in this class hides
        // it again.
        hide()
    }

    /**
     * Each getter runs findViewById on every access instead of keeping a reference, so it relies
     * on the layout inflated in init.
     */
    private val headerText: TextView get() = findViewById(R.id.headerText)
    private val headerImage: ImageView get() = findViewById(R.id.headerImage)
    private val discountStatusText: TextView get() = findViewById(R.id.discountStatusText)
    private val supplyStatusText: TextView get() = findViewById(R.id.supplyStatusText)
    private val offerStatusText: TextView get() = findViewById(R.id.offerStatusText)
    private val ordersStatusText: TextView get() = findViewById(R.id.ordersStatusText)
    private val testStatusText: TextView get() = findViewById(R.id.testStatusText)
    private val signInButton: View get() = findViewById(R.id.signInButton)
    private val signUpButton: View get() = findViewById(R.id.signUpButton)

    /**
     * Puts one Drawable instance on all five status texts. Only showFavoriteReason calls this, and
     * no method removes the icon, so it stays through later show calls.
     */
    private fun setStartDrawable(drawable : Drawable) {
        discountStatusText.setStartDrawable(drawable)
        supplyStatusText.setStartDrawable(drawable)
        offerStatusText.setStartDrawable(drawable)
        ordersStatusText.setStartDrawable(drawable)
        testStatusText.setStartDrawable(drawable)
    }

    /**
     * Sign in maps to onStart and sign up to onStop. Each call replaces the earlier listeners, so
     * only the latest navigation object receives clicks.
     */
    private fun setupNavigation(navigation : ActionListener) {
        signInButton.setOnClickListener { navigation.onStart() }
        signUpButton.setOnClickListener { navigation.onStop() }
    }

    fun showReviewReason(navigation : ActionListener) {
        val message = context.getString(R.string.sign_up_reason_review)
        // The reason string fills the shared sign_up_reason template and is also handed to
        // setBoldText together with the full text.
        headerText.setBoldText(context.getString(R.string.sign_up_reason, message), arrayOf(message))
        setupNavigation(navigation)
        // The header image is hidden here because an earlier cart or favorite call may have left
        // it visible with its own picture.
        headerImage.hide()
        show()
    }

    fun showCardReason(navigation : ActionListener) {
        val message = context.getString(R.string.sign_up_reason_card)
        headerText.setBoldText(context.getString(R.string.sign_up_reason, message), arrayOf(message))
        setupNavigation(navigation)
        headerImage.hide()
        show()
    }

    fun showCartReason(navigation : ActionListener) {
        val message = context.getString(R.string.sign_up_reason_cart)
        headerText.setBoldText(context.getString(R.string.sign_up_reason, message), arrayOf(message))
        setupNavigation(navigation)
        headerImage.setImageResource(R.drawable.ic_cart_big)
        headerImage.show()
        show()
    }

    fun showFavoriteReason(navigation : ActionListener) {
        val message = context.getString(R.string.sign_up_reason_favorite)
        headerText.setBoldText(context.getString(R.string.sign_up_reason, message), arrayOf(message))
        headerImage.setImageResource(R.drawable.ic_heart_big)
        headerImage.show()
        // The !! throws if the drawable resource can't be loaded; the primary-colour tint is
        // applied before the icon is passed to the status texts.
        val discountIcon = context.getDrawable(R.drawable.ic_heart)!!
        discountIcon.setTint(context.getColor(R.color.primary))
        setStartDrawable(discountIcon)
        setupNavigation(navigation)
        show()
    }

    fun showFeedbackReason(navigation : ActionListener) {
        val message = context.getString(R.string.sign_up_reason_feedback)
        headerText.setBoldText(context.getString(R.string.sign_up_reason, message), arrayOf(message))
        setupNavigation(navigation)
        headerImage.hide()
        show()
    }

    fun showMyStatusReason(navigation : ActionListener) {
        val message = context.getString(R.string.sign_up_reason_my_status)
        headerText.setBoldText(context.getString(R.string.sign_up_reason, message), arrayOf(message))
        setupNavigation(navigation)
        headerImage.hide()
        show()
    }

    fun showNotifyReason(navigation : ActionListener) {
        val message = context.getString(R.string.sign_up_reason_notify)
        headerText.setBoldText(context.getString(R.string.sign_up_reason, message), arrayOf(message))
        setupNavigation(navigation)
        headerImage.hide()
        show()
    }

    fun showOrdersReason(navigation : ActionListener) {
        val message = context.getString(R.string.sign_up_reason_orders)
        headerText.setBoldText(context.getString(R.string.sign_up_reason, message), arrayOf(message))
        // Only this method hides the orders row, and no method shows it again, so it stays hidden
        // for any later reason shown on the same view.
        ordersStatusText.hide()
        setupNavigation(navigation)
        headerImage.hide()
        show()
    }

    fun showProfileReason(navigation : ActionListener) {
        val message = context.getString(R.string.sign_up_reason_profile)
        headerText.setBoldText(context.getString(R.string.sign_up_reason, message), arrayOf(message))
        setupNavigation(navigation)
        headerImage.hide()
        show()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the listeners releases the ActionListener captured by the click lambdas.
        signInButton.setOnClickListener(null)
        signUpButton.setOnClickListener(null)
    }
}
