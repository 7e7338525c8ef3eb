package dradetec

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of DradeTecFragment (the brands screen): the analytics content group of the path to it.
 */
data class DradeTecFragmentArgs(val contentGroup: Array<String>) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = DradeTecFragmentArgs(
            bundle.getStringArray("contentGroup")
                ?: throw IllegalArgumentException("Required argument \"contentGroup\" is missing or null"),
        )
    }
}
