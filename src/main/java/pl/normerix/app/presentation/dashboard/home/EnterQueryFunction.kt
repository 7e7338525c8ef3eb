/*
 * Turns a (String) -> Unit callback into a call to HomeFragment.dispatchSetSearchText, passing the
 * held fragment and the received string unchanged.
 */
package pl.normerix.app.presentation.dashboard.home

internal class EnterQueryFunction(
    private val receiver: HomeFragment,
) : Function1<String, Unit> {
    fun invokeEnterQuery(p1: String) {
        HomeFragment.dispatchSetSearchText(
                receiver,
                p1,
            );
    }

    override fun invoke(p1: String) {
        invokeEnterQuery(p1);
    }
}
