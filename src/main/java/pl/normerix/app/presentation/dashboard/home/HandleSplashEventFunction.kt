/*
 * Passes a Boolean flag to HomeFragment.handleSplashEvent on the bound fragment; the recorded JVM
 * signature takes a primitive boolean.
 */
package pl.normerix.app.presentation.dashboard.home

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HandleSplashEventFunction(receiver: HomeFragment) :
    FunctionReferenceImpl(1, receiver, HomeFragment::class.java, "handleSplashEvent", "handleSplashEvent(Z)V", 0),
    (Boolean) -> Unit {
    override fun invoke(p0: Boolean) = (receiver as HomeFragment).handleSplashEvent(p0)
}
