/*
 * Routes a (String) -> Unit callback to HomeFragment.dispatchTopBannerClick with the held
 * fragment; the string reaches it unchanged as url.
 */
package pl.normerix.app.presentation.dashboard.home

internal class MobileTopBannerClickFunction(
    private val receiver: HomeFragment,
) : Function1<String, Unit> {
    fun invokeMobileTopBannerClick(url: String) {
        HomeFragment.dispatchTopBannerClick(
                receiver,
                url,
            );
    }

    override fun invoke(p1: String) {
        invokeMobileTopBannerClick(p1);
    }
}
