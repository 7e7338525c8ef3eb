package loyalty

import android.os.Bundle
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.ZenvaRaStatusUpdate

/**
 * The status-changed sheet's argument. NavigationPaths.pathToZenvaRaStatusChanged puts the update
 * into the bundle under "type" (as Serializable), so it is read from there.
 */
data class MyHebeStatusChangedSheetArgs(val zenvaRaStatusUpdate: ZenvaRaStatusUpdate) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyHebeStatusChangedSheetArgs {
            bundle.classLoader = MyHebeStatusChangedSheetArgs::class.java.classLoader
            require(bundle.containsKey("type")) { "Required argument \"type\" is missing and does not have an android:defaultValue" }
            @Suppress("DEPRECATION")
            val update = requireNotNull(bundle.get("type") as ZenvaRaStatusUpdate?) {
                "Argument \"type\" is marked as non-null but was passed a null value."
            }
            return MyHebeStatusChangedSheetArgs(update)
        }
    }
}
