/*
 * Adapts FragmentManager.OnBackStackChangedListener to BackStackChangeHandler.handle. The
 * constructor captures six values once, and each back-stack change passes them on unchanged, in
 * constructor order.
 */
package app.ui.extensions

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.F_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.G_2
import kotlin.jvm.internal.I_2

class BackStackChangeListener(
    val selectedTabRef: G_2,
    val fragmentManager: FragmentManager,
    val tabTag: String,
    val bottomNavigation: BottomNavigationView,
    val pendingSelectionFlag: I_2,
    val lifecycleOwner: F_2
) : FragmentManager.OnBackStackChangedListener {

    /**
     * Runs on every back-stack change, and this listener keeps no state of its own.
     */
    override fun onBackStackChanged() {
        app.ui.extensions.BackStackChangeHandler.handle(
            selectedTabRef,
            fragmentManager,
            tabTag,
            bottomNavigation,
            pendingSelectionFlag,
            lifecycleOwner
        )
    }
}
