/*
 * Supplies the two pages of a ViewPager2: position 0 shows VIP coupons with the loyalty status,
 * and position 1 shows regular coupons. Both pages receive the negation of isGuest.
 */
package pl.normerix.app.presentation.dashboard.zenvara.coupons.couponswithvip

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import pl.normerix.app.data.entities.LoyaltyProgramStatus

class CouponsPagerAdapter(
    fragment: Fragment,
    status: LoyaltyProgramStatus?,
    isGuest: Boolean
) : FragmentStateAdapter(fragment) {
    /**
     * These are lambdas rather than instances, so each createFragment call builds a new fragment.
     * The order of this list fixes the page positions.
     */
    private val fragments = listOf<() -> Fragment>(
        { VipCouponsFragment.create(status, !isGuest) },
        { RegularCouponsFragment.newInstance(!isGuest) }
    )

    override fun createFragment(position: Int): Fragment = fragments[position]()

    override fun getItemCount(): Int = fragments.size
}
