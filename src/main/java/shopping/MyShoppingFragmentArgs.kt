package shopping

import W2.f_2
import android.os.Bundle

data class MyShoppingFragmentArgs(
    val storesEnabled: Boolean = true
) : f_2 {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyShoppingFragmentArgs {
            bundle.setClassLoader(MyShoppingFragmentArgs::class.java.classLoader)
            // A bundle without the key gets true, the same as the constructor default.
            val storesEnabled: Boolean = if (bundle.containsKey("storesEnabled")) {
                bundle.getBoolean("storesEnabled")
            } else {
                true
            }
            return MyShoppingFragmentArgs(storesEnabled)
        }
    }
}
