/*
 * Shows the fourth onboarding page. newInstance puts an OnboardingPageNavArgs into the arguments
 * under KEY_ARGS, and bindContent, run from onViewCreated, reads it back to build the title text.
 * The title is one formatted resource with three pieces styled in order: bold, then bold with the
 * accent colour, then bold. It is left unset when no args were stored.
 */
package onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.viewbinding.viewBinding
import androidx.core.content.ContextCompat
import app.onboarding.OnboardingPageNavArgs
import pl.normerix.app.R
import pl.normerix.app.databinding.FragmentOnboarding4Binding
import spans.SpannableBuilder
import spans.TextStyles

class OnboardingPage4Fragment : Fragment(R.layout.fragment_onboarding_4) {

    private val binding by viewBinding(FragmentOnboarding4Binding::bind)

    private fun bindContent() = with(binding) {
        // diamondsForVip is formatted into both the title and the amount text to bold, so both
        // contain the same number; with 5, each gets 5.
        arguments?.getParcelable<OnboardingPageNavArgs>(KEY_ARGS)?.let { args ->
            titleText.text = SpannableBuilder()
                .append(getString(R.string.title_onboarding_4_page, args.diamondsForVip))
                .applyStyle(
                    getString(R.string.subtitle_onboarding_4_page_amount, args.diamondsForVip),
                    TextStyles.bold(),
                )
                .applyStyle(
                    getString(R.string.highlight_accent),
                    TextStyles.bold(),
                    TextStyles.color(ContextCompat.getColor(requireContext(), R.color.colorAccent)),
                )
                .applyStyle(
                    getString(R.string.subtitle_onboarding_4_page_end),
                    TextStyles.bold(),
                )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindContent()
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        /**
         * This key differs from the keys of pages 2 and 3, and it only has to match between
         * newInstance and bindContent in this class.
         */
        private const val KEY_ARGS = "OnboardingPage4Args"

        fun newInstance(
            onboardingPageNavArgs: OnboardingPageNavArgs,
        ): OnboardingPage4Fragment = OnboardingPage4Fragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_ARGS, onboardingPageNavArgs)
            }
        }
    }
}
