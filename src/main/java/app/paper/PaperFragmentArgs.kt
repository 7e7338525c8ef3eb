/*
 * Rebuilds the paper screen's argument from a navigation Bundle, and fails with
 * IllegalArgumentException when the paper key is absent or holds null.
 */
package app.paper

import android.os.Bundle
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.MobilePaperItem

/**
 * The paper screen's argument, under the key HomePaths.pathToPaper puts it.
 */
data class PaperFragmentArgs(
    val paper: MobilePaperItem
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaperFragmentArgs {
            bundle.classLoader = PaperFragmentArgs::class.java.classLoader
            // containsKey tells an absent key apart from a key that holds null, so each case gets
            // its own message.
            require(bundle.containsKey("paper")) { "Required argument \"paper\" is missing and does not have an android:defaultValue" }
            val paper = requireNotNull(bundle.get("paper") as MobilePaperItem?) { "Argument \"paper\" is marked as non-null but was passed a null value." }
            return PaperFragmentArgs(paper)
        }
    }
}
