/*
 * Shows the first onboarding page using string resources only, with no arguments. When the view is
 * created, bindContent fills two text views, each with one resource string, and styles part of
 * each in bold and the accent colour through SpannableBuilder.
 */
package onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.viewbinding.viewBinding
import androidx.core.content.ContextCompat
import pl.normerix.app.R
import pl.normerix.app.databinding.FragmentOnboarding1Binding
import spans.SpannableBuilder
import spans.TextStyles

class OnboardingPage1Fragment : Fragment(R.layout.fragment_onboarding_1) {

    val binding by viewBinding(FragmentOnboarding1Binding::bind)

    /**
     * The accent colour comes from requireContext(), which throws if the fragment is not attached,
     * so this may only run while the fragment has a context, as it does from onViewCreated.
     */
    private fun bindContent() = with(binding) {
        descriptionText.text = SpannableBuilder()
            .append(getString(R.string.title_onboarding_1_page))
            .applyStyle(
                getString(R.string.font_sans),
                TextStyles.color(ContextCompat.getColor(requireContext(), R.color.colorAccent)),
                TextStyles.bold(),
            )
        titleText.text = SpannableBuilder()
            .append(getString(R.string.subtitle_onboarding_1_page))
            .applyStyle(
                getString(R.string.font_sans),
                TextStyles.color(ContextCompat.getColor(requireContext(), R.color.colorAccent)),
                TextStyles.bold(),
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs before super.onViewCreated, and by then the view that the binding reads from
        // already exists.
        bindContent()
        super.onViewCreated(view, savedInstanceState)
    }
}
