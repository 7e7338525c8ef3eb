/*
 * Supplies a four-page onboarding ViewPager2. Page 1 takes no arguments, and pages 2 to 4 each get
 * a new OnboardingPageNavArgs built from diamondPrice and diamondsForVip.
 */
package app.onboarding

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import onboarding.OnboardingPage1Fragment
import onboarding.OnboardingPage2Fragment
import onboarding.OnboardingPage3Fragment
import onboarding.OnboardingPage4Fragment

class OnboardingPagerAdapter(
    fragment: Fragment,
    diamondPrice: Int?,
    diamondsForVip: Int
) : FragmentStateAdapter(fragment) {

    /**
     * Holds factories rather than instances, so each createFragment call builds a new fragment.
     * The list order sets the page order.
     */
    private val fragments = listOf<() -> Fragment>(
        { OnboardingPage1Fragment() },
        { OnboardingPage2Fragment.newInstance(OnboardingPageNavArgs(diamondPrice, diamondsForVip)) },
        { OnboardingPage3Fragment.newInstance(OnboardingPageNavArgs(diamondPrice, diamondsForVip)) },
        { OnboardingPage4Fragment.newInstance(OnboardingPageNavArgs(diamondPrice, diamondsForVip)) }
    )

    override fun getItemCount() = fragments.size

    /**
     * position indexes the list directly; any value outside 0..3 throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]()
}
