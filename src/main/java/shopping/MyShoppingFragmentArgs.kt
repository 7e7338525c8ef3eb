/*
 * Navigation arguments holding one flag, storesEnabled, which is true by default both in the
 * constructor and when fromBundle finds no such key.
 */
package shopping

import androidx.navigation.NavArgs
import android.os.Bundle

data class MyShoppingFragmentArgs(
    val storesEnabled: Boolean = true
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyShoppingFragmentArgs {
            bundle.setClassLoader(MyShoppingFragmentArgs::class.java.classLoader)
            // containsKey tells an absent key apart from a stored false.
            val storesEnabled: Boolean = if (bundle.containsKey("storesEnabled")) {
                bundle.getBoolean("storesEnabled")
            } else {
                true
            }
            return MyShoppingFragmentArgs(storesEnabled)
        }
    }
}
