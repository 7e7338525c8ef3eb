package directions

import androidx.navigation.NavDirections
import app.attrs.NavigationPaths
import pl.normerix.app.data.entities.AuthFlow

/** Where an auth flow starts: signing in, with the flow to return to afterwards. */
object AuthFlowPaths {
    fun pathFor(flow: AuthFlow): NavDirections = NavigationPaths.pathToSignIn(flow)
}
