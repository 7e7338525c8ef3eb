/*
 * Shows a scratch-card offer whose layout follows a state stream from the view model: a fresh card
 * to scratch, an already scratched result, or a fallback reward on error. Navigation arguments
 * supply the offer's text, coupon code, link and images. The view model is built from the offer
 * id, the product id and the image URL. Scratching far enough starts a chain of animations: the
 * card fades and grows, the hint and subtitle fade out, then the header appears, followed by the
 * optional banner and info and the action button. The state subscription is opened in onResume,
 * which also requests loading, and is cleared in onPause.
 */
package pl.normerix.app.presentation.dashboard.home.scratch

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.animation2.TechniqueAnimator
import app.animation2.TechniqueAnimator.Technique
import app.ui.extensions.copyToClipboard
import app.ui.extensions.hide
import app.ui.extensions.invisible
import app.ui.extensions.loadImageUrl
import app.ui.extensions.loadResourceImage
import app.ui.extensions.loadScratchImage
import app.ui.extensions.openProductById
import app.ui.extensions.openUrl
import app.ui.extensions.setToolbarTitle
import app.ui.extensions.setVisible
import app.ui.extensions.show
import app.ui.extensions.showToast
import `in`.myinnos.androidscratchcard.ScratchCard
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.normerix.app.R
import pl.normerix.app.databinding.FragmentScratchOfferBinding
import pl.normerix.app.presentation.dashboard.home.scratch.ScratchOfferViewModel.ScratchOfferState
import pl.normerix.app.presentation.deeplink.isProductDeepLink
import app.scratch2.ScratchOfferFragmentArgs
import app.scratch2.ScratchProduct
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.viewbinding.viewBinding

/**
 * Has no state of its own beyond the subscriptions; what it shows comes from the navigation
 * arguments and each state the view model emits.
 */
class ScratchOfferFragment : Fragment(R.layout.fragment_scratch_offer) {

    private val args: ScratchOfferFragmentArgs by navArgs()
    /**
     * The lambda runs on first access of the view model, so args must already be available;
     * parametersOf passes the three values by position.
     */
    private val scratchViewModel: ScratchOfferViewModel by viewModel {
        parametersOf(
            args.scratchOffer.id,
            args.scratchOffer.underScratchProductId,
            args.scratchOffer.underScratchImageUrl
        )
    }
    private val binding: FragmentScratchOfferBinding by viewBinding(FragmentScratchOfferBinding::bind)

    /**
     * Holds the state subscription; clear() keeps the container reusable, so each resume can add a
     * fresh subscription after the pause cleared the last one.
     */
    private val disposables = CompositeDisposable()

    /**
     * Called only from the end of the header animation, after bindCodeAndInfo has set the text.
     */
    private fun showAdditionalInfo() {
        with(binding) {
            TechniqueAnimator.play(
                codeText,
                Technique.FADE_IN,
                onStart = { codeText.show() }
            )
        }
    }

    private fun showCopyCodeBanner() {
        with(binding) {
            TechniqueAnimator.play(
                copyCodeBanner,
                Technique.FADE_IN,
                onStart = { copyCodeBanner.show() }
            )
        }
    }

    /**
     * The button slides up as it fades in and is the last step of every result sequence.
     */
    private fun showResultButton(resultButton: View) {
        TechniqueAnimator.play(
            resultButton,
            Technique.FADE_IN_UP,
            onStart = { resultButton.show() }
        )
    }

    /**
     * Serves the reveal path, the already scratched path and the fallback path alike, always with
     * headerText as the message and actionButton as the button. Banner, info and button wait for
     * onEnd, so none of them appears before the message has finished fading in.
     */
    private fun showPrizeReadyMessage(prizeReadyMessage: View, resultButton: View) {
        // Banner and info appear only when the offer has them. bindOfferContent or
        // showFallbackReward already hid each view when its value is null.
        TechniqueAnimator.play(
            prizeReadyMessage,
            Technique.FADE_IN_DOWN,
            onStart = { prizeReadyMessage.show() },
            onEnd = {
                if (args.scratchOffer.couponCode != null) {
                    showCopyCodeBanner()
                }

                if (args.scratchOffer.additionalInfo != null) {
                    showAdditionalInfo()
                }

                showResultButton(resultButton)
            }
        )
    }

    /**
     * Runs beside fadeOutScratchMessage; nothing waits on this animation.
     */
    private fun fadeOutScratchIcon(scratchIcon: View) {
        TechniqueAnimator.play(
            scratchIcon,
            Technique.FADE_OUT_DOWN,
            onEnd = { scratchIcon.invisible() }
        )
    }

    /**
     * Only this fade's end moves the sequence on to the header, so the result steps follow the
     * subtitle and not the icon.
     */
    private fun fadeOutScratchMessage(
        scratchMessage: View,
        prizeReadyMessage: View,
        resultButton: View
    ) {
        TechniqueAnimator.play(
            scratchMessage,
            Technique.FADE_OUT_DOWN,
            onEnd = {
                scratchMessage.invisible()
                showPrizeReadyMessage(prizeReadyMessage, resultButton)
            }
        )
    }

    /**
     * For 500 ms the card's alpha goes from 1 to 0 while it doubles in width and height. Only
     * onAnimationEnd does work; on Android a cancelled animator still calls onAnimationEnd, so the
     * follow-up steps run in that case too.
     */
    private fun animateScratchCardReveal(
        scratchCard: ScratchCard,
        scratchIcon: View,
        scratchMessage: View,
        prizeReadyMessage: View,
        resultButton: View
    ) {
        val alphaAnimator = ObjectAnimator.ofFloat(scratchCard, View.ALPHA, 1f, 0f)
        val scaleXAnimator = ObjectAnimator.ofFloat(scratchCard, View.SCALE_X, 1f, 2f)
        val scaleYAnimator = ObjectAnimator.ofFloat(scratchCard, View.SCALE_Y, 1f, 2f)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
        animatorSet.duration = 500

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                scratchCard.hide()
                scratchCard.setAnimationInProgress(false)
                fadeOutScratchIcon(scratchIcon)
                fadeOutScratchMessage(
                    scratchMessage = scratchMessage,
                    prizeReadyMessage = prizeReadyMessage,
                    resultButton = resultButton
                )
            }
        })

        // Set just before start and cleared in onAnimationEnd after the card is hidden, so the
        // flag is true exactly while the set is running.
        scratchCard.setAnimationInProgress(true)
        animatorSet.start()
    }

    /**
     * Copies the code first, then confirms it to the user with a toast.
     */
    private fun copyCouponCode(code: String) {
        copyToClipboard(text = code)
        showToast(R.string.ScratchOffer_Snackbar_Coupon_Text)
    }

    /**
     * Used on Error. It stretches the placeholder image to full width, puts the fallback text into
     * the header, and hides the product text and the card. Coupon and info still come from args,
     * and the result then plays as in showScratchedOffer.
     */
    private fun showFallbackReward() {
        with(binding) {
            topImage.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            topImage.loadResourceImage(R.drawable.image_placeholder)
            headerText.text = args.scratchOffer.fallbackRewardDescription
            titleText.hide()
            descriptionText.hide()
            scratchCard.hide()
            bindCodeAndInfo()
            scratchHintImage.invisible()
            subtitleText.invisible()

            TechniqueAnimator.play(contentLayout, Technique.FADE_IN)

            showPrizeReadyMessage(headerText, actionButton)
        }
    }

    /**
     * A product deep link opens in-app only when a product id exists. A link that passes
     * isProductDeepLink but has no product id opens as an ordinary URL.
     */
    private fun openLinkOrProduct(link: String, underScratchProductId: String?) {
        if (isProductDeepLink(Uri.parse(link).path) && underScratchProductId != null) {
            // The `!!` holds because the caller passes this same field, and the check above proved
            // it non-null.
            openProductById(args.scratchOffer.underScratchProductId!!, null, null, emptyArray())
        } else {
            openUrl(link)
        }
    }

    /**
     * Every state toggles the progress bar against the scroll view. New tracks progress with false
     * and Scratched with true; Loading changes nothing else.
     */
    private fun handleScratchState(state: ScratchOfferState) {
        setLoading(state == ScratchOfferState.Loading)

        when (state) {
            is ScratchOfferState.New -> {
                showNewOffer(state.product)
                scratchViewModel.trackScratchProgress(isThresholdReached = false)
            }

            is ScratchOfferState.Scratched -> {
                showScratchedOffer(state.product)
                scratchViewModel.trackScratchProgress(isThresholdReached = true)
            }

            ScratchOfferState.Error -> {
                showFallbackReward()
            }

            ScratchOfferState.Loading -> Unit
        }
    }

    /**
     * The content stays invisible until the card has faded in. Hint and subtitle slide in at the
     * same time as the card.
     */
    private fun showScratchCard() {
        binding.apply {
            contentLayout.invisible()

            TechniqueAnimator.play(
                scratchCard,
                Technique.FADE_IN,
                onEnd = { contentLayout.show() }
            )
            TechniqueAnimator.play(scratchHintImage, Technique.SLIDE_IN_UP)
            TechniqueAnimator.play(subtitleText, Technique.SLIDE_IN_UP)
        }
    }

    /**
     * The submit runs at once, alongside the animation; it does not wait for the reveal to finish.
     */
    private fun onScratchRevealed() {
        animateScratchCardReveal(
            scratchCard = binding.scratchCard,
            scratchIcon = binding.scratchHintImage,
            scratchMessage = binding.subtitleText,
            prizeReadyMessage = binding.headerText,
            resultButton = binding.actionButton
        )

        scratchViewModel.submitScratchOffer()
    }

    private fun showNewOffer(model: ScratchProduct) {
        bindOfferContent(model)
        showScratchCard()
    }

    /**
     * Skips the scratch step: the card, hint and subtitle are removed and the result sequence
     * plays straight away.
     */
    private fun showScratchedOffer(model: ScratchProduct) {
        bindOfferContent(model)
        with(binding) {
            scratchCard.hide()
            scratchHintImage.invisible()
            subtitleText.invisible()

            TechniqueAnimator.play(contentLayout, Technique.FADE_IN)

            showPrizeReadyMessage(headerText, actionButton)
        }
    }

    /**
     * Loads the product image with rounded corners and placeholder and error drawables, fills the
     * title and description, shows the scroll view, then binds the code and info.
     */
    private fun bindOfferContent(model: ScratchProduct) {
        with(binding) {
            topImage.loadImageUrl(
                model.image,
                R.integer.product_image_width,
                placeholder = R.drawable.image_placeholder,
                error = R.drawable.image_error,
                transformation = RoundedCorners(16)
            )

            titleText.text = model.name
            descriptionText.text = model.shortDescription
            scrollView.show()
        }
        bindCodeAndInfo()
    }

    /** The coupon code's banner and the additional info, each hidden when the offer has none. */
    private fun bindCodeAndInfo() {
        with(binding) {
            val couponCode = args.scratchOffer.couponCode

            if (couponCode != null) {
                copyCodeBanner.setCodeVariant(couponCode)

                copyCodeBanner.setOnActionClicked {
                    copyCouponCode(couponCode)
                    scratchViewModel.trackClaimClick()
                }
            } else {
                copyCodeBanner.hide()
            }

            val additionalInfo = args.scratchOffer.additionalInfo

            if (additionalInfo != null) {
                codeText.text = additionalInfo
            } else {
                codeText.hide()
            }
        }
    }

    /**
     * Loads the cover image from args, with a drawable fallback, and wires the scratch thresholds,
     * the action button and the static texts before any state arrives.
     */
    private fun setupScratchCard() {
        binding.scratchCard.loadScratchImage(
            imageUrl = args.scratchOffer.colorImageUrl,
            resId = R.drawable.scratch_card_placeholder
        )

        binding.scratchCard.setOnScratchListener { _, visiblePercent ->
            // Reveal once most of the card is scratched, track once half of it is
            when {
                // `when` stops at the first match. At 0.85 only the reveal runs, at 0.6 only
                // tracking runs, and at 0.3 nothing happens.
                visiblePercent > 0.8 -> {
                    onScratchRevealed()
                }

                visiblePercent >= 0.5 -> {
                    scratchViewModel.trackShownOnce()
                }
            }
        }

        binding.actionButton.apply {
            text = args.scratchOffer.buttonTitle
            // A click does nothing, and is not tracked, when the offer has no link.
            setOnClickListener {
                val link = args.scratchOffer.link

                if (link != null) {
                    openLinkOrProduct(link, args.scratchOffer.underScratchProductId)
                    scratchViewModel.trackRevealClick()
                }
            }
        }

        binding.headerText.text = args.scratchOffer.rewardDescription
        binding.subtitleText.text = args.scratchOffer.scratchCardDescription
    }

    private fun setLoading(isLoading: Boolean) {
        binding.scrollView.setVisible(!isLoading)
        binding.progressBar.setVisible(isLoading)
    }

    /**
     * Stops receiving states while paused; the subscription is rebuilt on resume.
     */
    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    /**
     * Every resume subscribes again and calls loadOffer again, so coming back to the screen
     * renders whatever state follows.
     */
    override fun onResume() {
        super.onResume()

        disposables += scratchViewModel
            .observeState(viewLifecycleOwner)
            .subscribe(::handleScratchState)

        scratchViewModel.loadOffer()
    }

    /**
     * The title and card setup run once per view creation, before onResume starts delivering
     * states.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(args.scratchOffer.scratchCardTitle)

        setupScratchCard()
    }
}
