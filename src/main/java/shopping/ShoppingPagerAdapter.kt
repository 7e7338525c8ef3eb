/*
 * Gives ViewPager2 orders on page 0 and offline transactions on page 1, with the page count passed
 * in by the caller.
 */
package shopping

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import pl.normerix.app.presentation.dashboard.zenvara.shopping.offline.OfflineTransactionsFragment
import pl.normerix.app.presentation.dashboard.zenvara.shopping.orders.OrdersFragment

class ShoppingPagerAdapter(
    fragment: Fragment,
    private val itemCount: Int
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = itemCount

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 or 1 throws RuntimeException, so an itemCount above 2 fails
        // once page 2 is created.
        return when (position) {
            0 -> OrdersFragment()
            1 -> OfflineTransactionsFragment()
            else -> throw RuntimeException()
        }
    }
}
