/*
 * Shows a scratch-card quiz built from the navigation argument `mobileQuiz` and renders the states
 * emitted by `QuizViewModel`. The toolbar, scratch layer and entry button are set up once. Each
 * emitted state then picks a screen: loading, an idle fallback on error, an unscratched card, or
 * the revealed prize. Scratching past set thresholds first reports a view and then runs a reveal
 * animation and asks the view model to update the quiz. The animations are chained through
 * `TechniqueAnimator` callbacks, so the prize message and entry button appear only after the
 * earlier steps finish.
 */
package pl.normerix.app.presentation.dashboard.home.quiz

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.animation2.TechniqueAnimator
import app.animation2.TechniqueAnimator.Technique
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.ui.extensions.loadImageUrl
import app.ui.extensions.loadResourceImage
import app.ui.extensions.loadScratchImage
import app.ui.extensions.openUrl
import app.ui.extensions.openUrlWithTitle
import app.ui.extensions.hide
import app.ui.extensions.invisible
import app.ui.extensions.setupToolbar
import app.ui.extensions.setupToolbarWithIcon
import app.ui.extensions.setVisible
import app.ui.extensions.show
import `in`.myinnos.androidscratchcard.ScratchCard
import quiz.QuizFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.normerix.app.R
import pl.normerix.app.databinding.FragmentQuizBinding
import app.viewbinding.viewBinding

class QuizFragment : Fragment(R.layout.fragment_quiz) {

    private val binding by viewBinding(FragmentQuizBinding::bind)
    private val args: QuizFragmentArgs by navArgs()
    /**
     * The view model gets `args.mobileQuiz` as a Koin parameter. Both delegates are lazy, so the
     * first access must come after the fragment has its arguments.
     */
    private val quizViewModel: QuizViewModel by viewModel { parametersOf(args.mobileQuiz) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With an infotip link, the toolbar gets an info icon that opens that link. Without one,
        // it is a plain toolbar. Both branches fall back to `R.string.quiz_title` when
        // `scratchCardTitle` is null.
        args.mobileQuiz.scratchCardInfotipLink?.let { link ->
            setupToolbarWithIcon(
                toolbarTitle = args.mobileQuiz.scratchCardTitle ?: getString(R.string.quiz_title),
                endActionIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_toolbar_info),
                onEndActionIconOnClick = { openUrl(link) },
            )
        } ?: run {
            setupToolbar(toolbarTitle = args.mobileQuiz.scratchCardTitle ?: getString(R.string.quiz_title))
        }

        // Listeners and the scratch image are set before subscribing, so they exist before the
        // first state is rendered.
        setupListeners()

        // The subscription is tied to the view lifecycle, and every emitted state goes through
        // `handleQuizState`.
        quizViewModel.observeUiState(viewLifecycleOwner).subscribe { state ->
            handleQuizState(state)
        }
    }

    private fun setupListeners() = with(binding) {
        // The scratch layer uses `colorImageUrl`, with `R.drawable.bg_splash` passed as the
        // drawable resource.
        scratchCard.loadScratchImage(args.mobileQuiz.colorImageUrl, R.drawable.bg_splash)

        // Thresholds are checked highest first. At 0.75 only `onScratchRevealed` runs, at 0.6 only
        // the view tracking runs, and below 0.5 nothing happens.
        scratchCard.setOnScratchListener { _, visiblePercent ->
            when {
                visiblePercent >= 0.7 -> onScratchRevealed()
                visiblePercent >= 0.5 -> quizViewModel.trackQuizViewedOnce()
            }
        }
        // A null `buttonTitle` keeps the layout's own button text.
        args.mobileQuiz.buttonTitle?.let { buttonEntry.text = it }

        // `trackScratchClicked` runs on every click, even when `link` is null and nothing opens.
        buttonEntry.setOnClickListener {
            args.mobileQuiz.link?.let { link ->
                openUrlWithTitle(link)
            }
            quizViewModel.trackScratchClicked()
        }
    }

    /**
     * Loading is toggled for every state before branching, so any non-Loading state restores
     * `firstScreen`. States not matched below only change loading visibility.
     */
    private fun handleQuizState(state: QuizViewModel.ScratchOfferState) {
        setLoading(state == QuizViewModel.ScratchOfferState.Loading)
        when (state) {
            is QuizViewModel.ScratchOfferState.Error -> {
                showIdleQuiz()
            }
            is QuizViewModel.ScratchOfferState.New -> {
                // Product fields win over the arguments. For example, a product with an empty
                // image list uses `underScratchImageUrl`, and if that is also null the URL is an
                // empty string.
                val product = state.product
                val title = product?.name
                val description = product?.shortDescription ?: ""
                val productImage = product?.images?.firstOrNull()
                    ?: args.mobileQuiz.underScratchImageUrl.orEmpty()
                val valueText = args.mobileQuiz.rewardDescription ?: getString(R.string.quiz)
                // In this state `scratchCardDescription` goes to `countText`, while
                // `additionalInfo` becomes the badge text.
                val cardTitle = args.mobileQuiz.scratchCardDescription ?: getString(R.string.discount)
                val badgeText = args.mobileQuiz.additionalInfo.orEmpty()
                showQuizContent(
                    title = title,
                    description = description,
                    productImageUrl = productImage,
                    valueText = valueText,
                    cardTitle = cardTitle,
                    badgeText = badgeText
                )
                // This reports `false` for the unscratched card; the Scratched branch reports
                // `true`.
                quizViewModel.trackQuizToggled(false)
            }
            is QuizViewModel.ScratchOfferState.Scratched -> {
                val product = state.product
                val title = product?.name
                val description = product?.shortDescription ?: ""
                val productImage = product?.images?.firstOrNull()
                    ?: args.mobileQuiz.underScratchImageUrl.orEmpty()
                val valueText = args.mobileQuiz.rewardDescription ?: getString(R.string.quiz)
                // Here `additionalInfo` reaches `bindCardContent` as the badge text. `countText`
                // itself is hidden by `showPrizeState`.
                val cardTitle = args.mobileQuiz.additionalInfo.orEmpty()
                showPrizeState(
                    title = title,
                    description = description,
                    productImageUrl = productImage,
                    valueText = valueText,
                    cardTitle = cardTitle
                )
                quizViewModel.trackQuizToggled(true)
            }
            else -> Unit
        }
    }

    /**
     * This is the error fallback. It shows a default image at full width, hides the title,
     * description and card elements, fades in `secondScreen`, and then runs the prize-message and
     * button chain.
     */
    private fun showIdleQuiz() = with(binding) {
        image.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        image.loadResourceImage(R.drawable.img_default_example)
        quizText.text = getString(R.string.quiz)
        titleText.invisible()
        textEntry.invisible()
        scratchCard.invisible()
        badgeImage.hide()
        countText.hide()
        TechniqueAnimator.play(secondScreen, Technique.FADE_IN)
        quizText.animatePrizeReady(buttonEntry)
    }

    private fun showQuizContent(
        title: String?,
        description: String,
        productImageUrl: String,
        valueText: String,
        cardTitle: String,
        badgeText: String
    ) {
        // `badgeText` arrives as `additionalInfo`. An empty string still shows the badge, because
        // only null skips it.
        bindCardContent(title, description, productImageUrl, valueText, badgeText)
        binding.countText.text = cardTitle
        showScratchCardContent()
    }

    /**
     * `secondScreen` stays hidden until the scratch card's fade-in ends, so the content under the
     * card is not shown before the card covers it.
     */
    private fun showScratchCardContent() = with(binding) {
        secondScreen.hide()
        TechniqueAnimator.play(
            scratchCard,
            Technique.FADE_IN,
            onEnd = {
                secondScreen.show()
            }
        )
        TechniqueAnimator.play(badgeImage, Technique.SLIDE_IN_UP)
        TechniqueAnimator.play(countText, Technique.SLIDE_IN_UP)
    }

    private fun bindCardContent(
        title: String?,
        description: String,
        productImageUrl: String?,
        valueText: String,
        additionalInfo: String?
    ) {
        with(binding) {
            // The same placeholder drawable is used while loading and on error. Glide's
            // `RoundedCorners(16)` rounds the corners by 16 pixels.
            image.loadImageUrl(
                productImageUrl,
                2131361812,
                placeholder = R.drawable.img_placeholder,
                error = R.drawable.img_placeholder,
                transformation = RoundedCorners(16)
            )
            // A null title hides titleText. A non-null title only sets the text and does not change
            // its visibility.
            title?.let { titleText.text = it } ?: run { titleText.invisible() }
            textEntry.text = description
            // A null value leaves the badge's visibility as it was.
            additionalInfo?.let { badgeText.show(); badgeText.text = it }
            quizText.text = valueText
        }
    }

    /**
     * `updateQuiz` is called as soon as the animation starts, not when it ends.
     */
    private fun onScratchRevealed() = with(binding) {
        runScratchRevealAnimation(
            card = scratchCard,
            scratchIcon = badgeImage,
            scratchMessage = countText,
            prizeReadyMessage = quizText,
            goToQuizButton = buttonEntry
        )
        quizViewModel.updateQuiz(args.mobileQuiz)
    }

    private fun runScratchRevealAnimation(
        card: ScratchCard,
        scratchIcon: View,
        scratchMessage: View,
        prizeReadyMessage: View,
        goToQuizButton: View
    ) {
        // Over 500 ms the card fades from 1 to 0 while scaling from 1x to 2x on both axes.
        val alpha = ObjectAnimator.ofFloat(card, View.ALPHA, 1f, 0f)
        val scaleX = ObjectAnimator.ofFloat(card, View.SCALE_X, 1f, 2f)
        val scaleY = ObjectAnimator.ofFloat(card, View.SCALE_Y, 1f, 2f)

        val scratchAnim = AnimatorSet().apply {
            playTogether(alpha, scaleX, scaleY)
            duration = 500L
            addListener(object : Animator.AnimatorListener {
                // Only the end is handled. It hides the card, clears its in-progress flag and
                // starts both fade-outs. When the message fade-out ends, it starts the prize
                // chain.
                override fun onAnimationEnd(animation: Animator) {
                    card.invisible()
                    card.setAnimationInProgress(false)
                    scratchIcon.animateScratchIconOut()
                    scratchMessage.animateScratchMessageOut(prizeReadyMessage, goToQuizButton)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
        }
        // The in-progress flag is set before `start` and cleared in `onAnimationEnd`.
        card.setAnimationInProgress(true)
        scratchAnim.start()
    }

    /**
     * In the Scratched state the card, icon and count are hidden at once, with no exit animation,
     * and then the same reveal as the idle screen runs.
     */
    private fun showPrizeState(
        title: String?,
        description: String,
        productImageUrl: String,
        valueText: String,
        cardTitle: String?
    ) = with(binding) {
        bindCardContent(title, description, productImageUrl, valueText, cardTitle)
        scratchCard.invisible()
        badgeImage.hide()
        countText.hide()
        TechniqueAnimator.play(secondScreen, Technique.FADE_IN)
        quizText.animatePrizeReady(buttonEntry)
    }

    /**
     * `firstScreen` and the progress view always take opposite visibility.
     */
    private fun setLoading(state: Boolean) {
        binding.firstScreen.setVisible(!state)
        binding.progressQuestion.setVisible(state)
    }

    /**
     * The view is shown when its fade-in starts, and the button's animation starts only after that
     * fade-in ends.
     */
    private fun View.animatePrizeReady(goToQuizButton: View) {
        TechniqueAnimator.play(
            this,
            technique = Technique.FADE_IN_DOWN,
            onStart = {
                show()
            },
            onEnd = {
                goToQuizButton.animateGoToQuizButton()
            }
        )
    }

    /**
     * The button is made visible as its fade-in begins, so it may stay hidden until the prize
     * message finishes.
     */
    private fun View.animateGoToQuizButton() {
        TechniqueAnimator.play(
            this,
            technique = Technique.FADE_IN_UP,
            onStart = {
                show()
            }
        )
    }

    /**
     * The icon is hidden only after its fade-out ends, so it stays visible for the whole
     * animation.
     */
    private fun View.animateScratchIconOut() {
        TechniqueAnimator.play(
            this,
            technique = Technique.FADE_OUT_DOWN,
            onEnd = {
                hide()
            }
        )
    }

    /**
     * The prize chain starts only after this message has faded out and been hidden.
     */
    private fun View.animateScratchMessageOut(
        prizeReadyMessage: View,
        goToQuizButton: View
    ) {
        TechniqueAnimator.play(
            this,
            technique = Technique.FADE_OUT_DOWN,
            onEnd = {
                hide()
                prizeReadyMessage.animatePrizeReady(goToQuizButton)
            }
        )
    }
}
