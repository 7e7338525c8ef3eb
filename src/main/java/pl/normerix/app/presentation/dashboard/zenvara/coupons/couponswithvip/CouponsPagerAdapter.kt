package pl.normerix.app.presentation.dashboard.zenvara.coupons.couponswithvip

import androidx.fragment.app.Fragment
import o3.a_2
import pl.normerix.app.data.entities.LoyaltyProgramStatus

class CouponsPagerAdapter(
    fragment: Fragment,
    status: LoyaltyProgramStatus?,
    isGuest: Boolean
) : a_2(fragment) {
    /**
     * Page order is fixed here: position 0 shows VIP coupons and position 1 shows regular coupons.
     */
    private val fragments = listOf(
        VipCouponsFragment.newInstance(status, isGuest),
        RegularCouponsFragment.newInstance(isGuest)
    )

    override fun H(position: Int): Fragment = fragments[position]

    override fun g(): Int = fragments.size
}
