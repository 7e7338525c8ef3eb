/*
 * Shows the final sign-up screen and reports the completed sign-up to the two injected trackers
 * each time the screen resumes. The system back press and the screen's button both call navigate,
 * so they leave the screen the same way. navigate picks the next step from the flow navigation
 * argument.
 */
package pl.normerix.app.presentation.auth.signUp.success

import app.analytics2.ScreenTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.ui.extensions.addBackPressedCallback
import app.ui.extensions.createBackCallback
import app.ui.extensions.isUserLoggedIn
import app.ui.extensions.openDefaultDestination
import app.ui.extensions.trackFragmentScreen
import org.koin.android.ext.android.inject
import pl.normerix.app.R
import pl.normerix.app.data.entities.AuthFlow
import pl.normerix.app.databinding.FragmentSignUpSuccessBinding
import app.auth.signup.SignUpSuccessFragmentArgs
import app.signup.tracking.SignUpTracker
import app.viewbinding.viewBinding

// Displays a success message after user creates a new account
class SignUpSuccessFragment : Fragment(R.layout.fragment_sign_up_success) {
    private val binding: FragmentSignUpSuccessBinding by viewBinding(FragmentSignUpSuccessBinding::bind)
    private val args by navArgs<SignUpSuccessFragmentArgs>()
    private val tracker by inject<ScreenTracker>()
    private val analytics by inject<SignUpTracker>()

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(tracker)
        // This runs on every resume, so coming back to this screen reports the completion again.
        // signUpFlow is a different argument from the flow that navigate reads.
        analytics.onSignUpCompleted(args.signUpFlow)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }

    /**
     * This is called from onViewCreated because binding needs the fragment's view to exist first.
     */
    private fun bindListeners() {
        addBackPressedCallback(createBackCallback(::navigate))
        binding.button.setOnClickListener {
            navigate()
        }
    }

    private fun navigate() {
        when (args.flow) {
            AuthFlow.DASHBOARD ->
                openDefaultDestination()

            AuthFlow.RETURN -> {
                isUserLoggedIn()
            }
        }
    }
}
