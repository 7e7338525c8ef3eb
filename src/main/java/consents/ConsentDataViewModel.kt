package consents

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the DMA consent pop-up, as HomePaths.pathToConsentPopup writes them: the consent
 * text under "description" and its title under "title" (shown in the title view as content).
 */
data class ConsentDataViewModel(val description: String, val content: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConsentDataViewModel {
            bundle.classLoader = ConsentDataViewModel::class.java.classLoader
            val description = requireNotNull(bundle.getString("description")) { "Required argument \"description\" is missing" }
            val title = requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing" }
            return ConsentDataViewModel(description, title)
        }
    }
}
