package extensions

import androidx.fragment.app.Fragment
import app.network.interceptors.ServiceUnavailableError
import app.ui.extensions.openServiceOfflineScreen

/** The service-offline screen with its maintenance texts, for a checkout step that found the service offline. */
fun Fragment.openOfflineScreen() = requireActivity().openServiceOfflineScreen(ServiceUnavailableError())

/** The same screen with its default texts, for a checkout step whose data the server rejected. */
fun Fragment.openValidationFailedScreen() = requireActivity().openServiceOfflineScreen(IllegalStateException("Checkout validation failed"))
