/*
 * Hosts the shopping screen. When the view is created, it shows a deactivation snackbar, builds a
 * pager with one or two pages and shows the tabs only when stores are enabled. Pager and tabs are
 * kept in step both ways: a page change selects the matching tab, and a tab selection moves the
 * pager. Navigation arguments are read lazily from the fragment's arguments bundle. A screen
 * tracker resolved from the DI scope is notified on every resume.
 */
package pl.normerix.app.presentation.dashboard.zenvara.shopping

import app.analytics2.ScreenTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import app.di.ext.getScope
import app.ui.extensions.hide
import app.ui.extensions.show
import app.ui.extensions.showSnackbar
import app.ui.extensions.trackFragmentScreen
import androidx.navigation.NavArgsLazy
import pl.normerix.app.R
import pl.normerix.app.databinding.FragmentMyShoppingBinding
import shopping.MyShoppingFragmentArgs
import shopping.ShoppingPagerAdapter
import app.viewbinding.viewBinding

class MyShoppingFragment : Fragment(R.layout.fragment_my_shopping) {

    private val args: MyShoppingFragmentArgs by NavArgsLazy(MyShoppingFragmentArgs::class, ArgumentsProvider(this))

    private val binding: FragmentMyShoppingBinding by viewBinding(FragmentMyShoppingBinding::bind)

    /**
     * Resolved from the scope only on first access, under a lock, and reused after that.
     */
    private val screenTracker: ScreenTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getScope().get(ScreenTracker::class, null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
    }

    private fun setupViews() {
        // The snackbar appears each time the view is created, including when the fragment returns
        // from the back stack.
        showSnackbar(getString(R.string.my_orders_screen_deactivated))
        setupPager()
        setupTabs()
    }

    private fun setupPager() {
        // For example, storesEnabled true gives two pages and false gives one. The same flag hides
        // the tabs in setupTabs, so a single page runs without visible tabs.
        val pagerSegmentsCount = if (args.storesEnabled) 2 else 1

        binding.viewPager.adapter = ShoppingPagerAdapter(this, pagerSegmentsCount)
        // Keeps the selected tab in sync with the visible page
        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Selecting a tab that is already selected goes to onTabReselected, which does
                    // nothing, so this two-way sync does not loop back.
                    binding.tabLayout.selectTab(
                        binding.tabLayout.getTabAt(position)
                    )
                }
            }
        )
    }

    private fun setupTabs() = binding.run {
        if (args.storesEnabled) {
            tabLayout.show()
            tabLayout.addOnTabSelectedListener(TabPageSyncListener(this))
        } else {
            tabLayout.hide()
        }
    }

    // Moves the pager to the page of the selected tab
    private class TabPageSyncListener(
        private val binding: FragmentMyShoppingBinding
    ) : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab or position leaves the pager unchanged.
            tab?.position?.let { position ->
                binding.viewPager.currentItem = position
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    /**
     * Supplies the arguments bundle to NavArgsLazy. A fragment without arguments throws
     * IllegalStateException on the first read of args, which happens in setupPager.
     */
    private class ArgumentsProvider(
        val fragment: Fragment
    ) : Function0<Bundle> {
        override fun invoke(): Bundle =
            fragment.arguments ?: throw IllegalStateException(
                "Fragment $fragment " +
                    "has null arguments"
            )
    }
}
