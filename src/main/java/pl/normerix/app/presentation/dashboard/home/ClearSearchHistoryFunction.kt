/*
 * Wraps HomeFragment.dispatchClearSearchHistory for the held fragment as a no-argument () -> Unit
 * callback, with invoke simply delegating to it.
 */
package pl.normerix.app.presentation.dashboard.home

internal class ClearSearchHistoryFunction(
    private val receiver: HomeFragment,
) : Function0<Unit> {
    fun invokeClearSearchHistory() {
        HomeFragment.dispatchClearSearchHistory(receiver);
    }

    override fun invoke() {
        invokeClearSearchHistory();
    }
}
