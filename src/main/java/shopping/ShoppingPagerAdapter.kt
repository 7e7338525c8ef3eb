package shopping

import androidx.fragment.app.Fragment
import o3.a_2
import pl.normerix.app.presentation.dashboard.zenvara.shopping.offline.OfflineTransactionsFragment
import pl.normerix.app.presentation.dashboard.zenvara.shopping.orders.OrdersFragment

class ShoppingPagerAdapter(
    fragment: Fragment,
    private val itemCount: Int
) : a_2(fragment) {

    override fun g(): Int = itemCount

    /**
     * Only positions 0 and 1 exist, so an itemCount above 2 makes later positions throw.
     */
    override fun H(position: Int): Fragment {
        return when (position) {
            0 -> OrdersFragment()
            1 -> OfflineTransactionsFragment()
            else -> throw RuntimeException()
        }
    }
}
