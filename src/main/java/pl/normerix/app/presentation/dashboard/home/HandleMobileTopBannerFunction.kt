/*
 * Forwards each MobileTopBannerState it is invoked with to handleMobileTopBanner on the
 * HomeFragment it was built with, which the superclass records as the bound receiver.
 */
package pl.normerix.app.presentation.dashboard.home

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HandleMobileTopBannerFunction(receiver: HomeFragment) :
    FunctionReferenceImpl(1, receiver, HomeFragment::class.java, "handleMobileTopBanner", "handleMobileTopBanner(Lpl/normerix/app/presentation/dashboard/home/HomeViewModel${'$'}MobileTopBannerState;)V", 0),
    (HomeViewModel.MobileTopBannerState) -> Unit {
    override fun invoke(p0: HomeViewModel.MobileTopBannerState) = (receiver as HomeFragment).handleMobileTopBanner(p0)
}
