/*
 * Shows the third onboarding page, which is built through newInstance from an
 * OnboardingPageNavArgs kept in the arguments under KEY_ARGS. In onViewCreated, bindContent reads
 * the args back, sets the diamond progress to its full value and fills the description and title
 * with styled text. The title uses diamondsForVip as its count. Without args, none of these views
 * is changed.
 */
package onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.viewbinding.viewBinding
import androidx.core.content.ContextCompat
import app.onboarding.OnboardingPageNavArgs
import pl.normerix.app.R
import pl.normerix.app.databinding.FragmentOnboarding3Binding
import spans.SpannableBuilder
import spans.TextStyles

class OnboardingPage3Fragment : Fragment(R.layout.fragment_onboarding_3) {

    private val binding by viewBinding(FragmentOnboarding3Binding::bind)

    private fun bindContent() = with(binding) {
        // When no args were stored under KEY_ARGS, this is null, and the progress and both texts
        // keep their layout values.
        arguments?.getParcelable<OnboardingPageNavArgs>(KEY_ARGS)?.let { args ->
            diamondLoop.setProgress(
                args.diamondsForVip,
                args.diamondsForVip,
            )
            descriptionText.text = SpannableBuilder()
                .append(getString(R.string.title_onboarding_3_page))
                .applyStyle(
                    getString(R.string.highlight_accent),
                    TextStyles.bold(),
                    TextStyles.color(ContextCompat.getColor(requireContext(), R.color.colorAccent)),
                )
            titleText.text = SpannableBuilder()
                .append(getString(R.string.loaded, args.diamondsForVip))
                .applyStyle(
                    getString(R.string.unloaded_for_button, args.diamondsForVip),
                    TextStyles.bold(),
                )
                .applyStyle(
                    getString(R.string.highlight_accent),
                    TextStyles.bold(),
                    TextStyles.color(ContextCompat.getColor(requireContext(), R.color.colorAccent)),
                )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindContent()
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        private const val KEY_ARGS = "OnboardingPage3Args"

        fun newInstance(
            onboardingPageNavArgs: OnboardingPageNavArgs,
        ): OnboardingPage3Fragment = OnboardingPage3Fragment().apply {
            // bindContent reads these arguments back under the same KEY_ARGS.
            arguments = Bundle().apply {
                putParcelable(KEY_ARGS, onboardingPageNavArgs)
            }
        }
    }
}
