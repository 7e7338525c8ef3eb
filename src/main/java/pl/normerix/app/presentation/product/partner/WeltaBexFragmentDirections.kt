package pl.normerix.app.presentation.product.partner

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.normerix.app.R

/**
 * Where the partner program screen goes: an information dialog with a title and a message
 * (the supplier terms), and the contact screen.
 */
abstract class WeltaBexFragmentDirections private constructor() {

    private data class ActionMain(val message: String, val title: String) : NavDirections {
        override val actionId: Int = R.id.action_weltaBexFragment_to_infoDialog

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("message", message)
                putString("title", title)
            }
    }

    companion object {
        fun actionMain(message: String, title: String): NavDirections = ActionMain(message, title)

        fun actionCont(): NavDirections = ActionOnlyNavDirections(R.id.action_more_to_contact)
    }
}
