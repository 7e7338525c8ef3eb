/*
 * Invoking this no-argument callback forwards to HomeFragment.dispatchShowInfoDialog for the held
 * fragment, and no other work happens here.
 */
package pl.normerix.app.presentation.dashboard.home

internal class NavToJoinZenvaRaFunction(
    private val receiver: HomeFragment,
) : Function0<Unit> {
    fun invokeNavToJoinZenvaRa() {
        HomeFragment.dispatchShowInfoDialog(receiver);
    }

    override fun invoke() {
        invokeNavToJoinZenvaRa();
    }
}
