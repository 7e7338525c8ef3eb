/*
 * Shows the second onboarding page from an OnboardingPageNavArgs held in the fragment arguments.
 * newInstance stores the args under KEY_ARGS, and bindContent reads them back in onViewCreated to
 * fill the price title, the diamond progress, the footer and a styled description. Nothing is
 * filled unless the args exist and carry a non-null diamondPrice, so in every other case the views
 * keep their layout content.
 */
package onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.viewbinding.viewBinding
import androidx.core.content.ContextCompat
import app.onboarding.OnboardingPageNavArgs
import pl.normerix.app.R
import pl.normerix.app.databinding.FragmentOnboarding2Binding
import spans.SpannableBuilder
import spans.TextStyles

class OnboardingPage2Fragment : Fragment(R.layout.fragment_onboarding_2) {

    private val binding by viewBinding(FragmentOnboarding2Binding::bind)

    private fun bindContent() = with(binding) {
        // This is null when nothing was stored under KEY_ARGS, for example when the fragment was
        // built without newInstance, and then the whole block is skipped.
        arguments?.getParcelable<OnboardingPageNavArgs>(KEY_ARGS)?.let { args ->
            args.diamondPrice?.let { diamondPrice ->
                val priceText = diamondPrice.toInt().toString() + " " + getString(R.string.currency)
                titleText.text = priceText
                // Progress is set to 1 out of diamondsForVip, while page 3 passes diamondsForVip
                // for both arguments.
                diamondLoop.setProgress(1, args.diamondsForVip)
                footerText.text = getString(R.string.title_silver_vip)
                // priceText is both the format argument of the subtitle and the first text passed
                // to applyStyle, so the piece to bold is exactly the text that was inserted.
                descriptionText.text = SpannableBuilder()
                    .append(getString(R.string.subtitle_onboarding_2_page, priceText))
                    .applyStyle(
                        priceText,
                        TextStyles.bold(),
                    )
                    .applyStyle(
                        getString(R.string.subtitle_onboarding_2_page_highlight),
                        TextStyles.bold(),
                        TextStyles.color(ContextCompat.getColor(requireContext(), R.color.colorAccent)),
                    )
                    .applyStyle(
                        getString(R.string.started_at),
                        TextStyles.bold(),
                    )
                    .applyStyle(
                        getString(R.string.subtitle_onboarding_2_page_end),
                        TextStyles.bold(),
                    )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindContent()
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        /**
         * The same key must be used by putParcelable in newInstance and by getParcelable in
         * bindContent.
         */
        private const val KEY_ARGS = "OnboardingPage2Args"

        fun newInstance(
            onboardingPageNavArgs: OnboardingPageNavArgs,
        ): OnboardingPage2Fragment = OnboardingPage2Fragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_ARGS, onboardingPageNavArgs)
            }
        }
    }
}
