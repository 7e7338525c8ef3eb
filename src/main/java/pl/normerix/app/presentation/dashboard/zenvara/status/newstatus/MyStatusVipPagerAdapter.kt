package pl.normerix.app.presentation.dashboard.zenvara.status.newstatus

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import pl.normerix.app.data.entities.LoyaltyProgramStatus
import pl.normerix.app.presentation.dashboard.zenvara.coupons.couponswithvip.VipCouponsFragment

class MyStatusVipPagerAdapter(
    fragment: Fragment,
    status: LoyaltyProgramStatus
) : FragmentStateAdapter(fragment) {

    /**
     * Both fragments are built anew on each request. List order fixes the pages: 0 is coupons, 1 is benefits.
     */
    private val fragments: List<() -> Fragment> = listOf(
        { VipCouponsFragment.create(status, true) }, { MyStatusVipBenefitsFragment.newInstance(status) }
    )

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * A position outside 0..1 throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]()
    }
}
