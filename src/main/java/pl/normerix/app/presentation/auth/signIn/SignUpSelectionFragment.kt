/*
 * Offers a choice between signing up with a card and without one. Each button press is tracked
 * first, and the app then navigates with the button's label as the source. When card registration
 * is turned off in the session's feature flags, the screen skips the choice and goes straight to
 * card-less sign-up. Both paths pass on the flow from this screen's arguments.
 */
package pl.normerix.app.presentation.auth.signIn

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.auth.args.SignUpSelectionFragmentArgs
import app.ui.extensions.hide
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.setupToolbar
import org.koin.android.ext.android.inject
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.SignUpFlow
import pl.normerix.app.databinding.FragmentSignUpSelectionBinding
import app.signup.tracking.SignUpTracker
import app.viewbinding.viewBinding

class SignUpSelectionFragment : Fragment(R.layout.fragment_sign_up_selection) {
    /**
     * The navigation arguments; only flow is read from them.
     */
    private val args: SignUpSelectionFragmentArgs by navArgs()

    private val sessionConfig: AppSessionConfig by inject()

    private val binding by viewBinding(FragmentSignUpSelectionBinding::bind)

    private val tracker: SignUpTracker by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
    }

    private fun setupView() = with(binding) {
        setupToolbar()

        firstButton.setOnClickListener {
            tracker.onHaveCardClicked()
            // The label text is read at click time, so the tracked source matches whatever the
            // button shows at that moment.
            navigateToCardSignUp(source = firstButton.text.toString())
        }

        secondButton.setOnClickListener {
            with(tracker) { onDontHaveCardClicked() }
            navigateToSignUp(showEmailCheckbox = true, source = secondButton.text.toString())
        }

        // With the flag on, frameLayout is hidden and the buttons wait for a click; with it off,
        // navigation happens during onViewCreated.
        if (sessionConfig.featureFlags.isHebeCardRegistrationEnabled) {
            frameLayout.hide()
        } else {
            // No button was pressed, so the source is null and no back stack depth is added.
            navigateToSignUp(showEmailCheckbox = false, source = null)
        }
    }

    /**
     * The card-less path always uses NO_CARD_NO_EMAIL_NO_PHONE. showEmailCheckbox only decides
     * whether the navigation is tracked with the back stack's depth.
     */
    private fun navigateToSignUp(showEmailCheckbox: Boolean, source: String?) =
        navigateWithTracking(
            SignUpPaths.pathToSignUp(args.flow, SignUpFlow.NO_CARD_NO_EMAIL_NO_PHONE),
            addBackstackInfo = showEmailCheckbox,
            sourceScreen = source
        )

    /**
     * Always adds back stack info, unlike the automatic card-less redirect.
     */
    private fun navigateToCardSignUp(source: String) = navigateWithTracking(
        direction = SignUpPaths.pathToSignUpWithCard(args.flow),
        addBackstackInfo = true,
        sourceScreen = source
    )
}
