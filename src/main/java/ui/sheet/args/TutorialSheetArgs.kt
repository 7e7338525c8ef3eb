/*
 * Carries the tutorial sheet's flow through a navigation Bundle as a Parcelable under "flow";
 * fromBundle throws when it is absent.
 */
package ui.sheet.args

import android.os.Bundle
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.TutorialFlow

data class TutorialSheetArgs(val flow: TutorialFlow) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("flow", flow) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TutorialSheetArgs {
            bundle.classLoader = TutorialSheetArgs::class.java.classLoader
            // Uses the typed getParcelable overload that newer platform versions deprecate, hence
            // the suppression.
            @Suppress("DEPRECATION")
            val flow = bundle.getParcelable<TutorialFlow>("flow")
                ?: throw IllegalArgumentException("Required argument \"flow\" is missing and does not have an android:defaultValue")
            return TutorialSheetArgs(flow)
        }
    }
}
