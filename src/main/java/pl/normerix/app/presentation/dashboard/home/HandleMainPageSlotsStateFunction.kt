/*
 * Binds a HomeFragment so that calling this object with a HomePageState runs
 * handleMainPageSlotsState on that fragment; the receiver is cast back to HomeFragment on every
 * call.
 */
package pl.normerix.app.presentation.dashboard.home

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HandleMainPageSlotsStateFunction(receiver: HomeFragment) :
    FunctionReferenceImpl(1, receiver, HomeFragment::class.java, "handleMainPageSlotsState", "handleMainPageSlotsState(Lpl/normerix/app/presentation/dashboard/home/HomeViewModel${'$'}HomePageState;)V", 0),
    (HomeViewModel.HomePageState) -> Unit {
    override fun invoke(p0: HomeViewModel.HomePageState) = (receiver as HomeFragment).handleMainPageSlotsState(p0)
}
