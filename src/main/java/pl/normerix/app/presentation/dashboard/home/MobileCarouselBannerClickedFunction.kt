/*
 * Routes a (String) -> Unit callback to HomeFragment.dispatchOpenUrl, passing the held fragment
 * and the received string as its url argument.
 */
package pl.normerix.app.presentation.dashboard.home

internal class MobileCarouselBannerClickedFunction(
    private val receiver: HomeFragment,
) : Function1<String, Unit> {
    fun invokeMobileCarouselBannerClicked(url: String) {
        HomeFragment.dispatchOpenUrl(
                receiver,
                url,
            );
    }

    override fun invoke(p1: String) {
        invokeMobileCarouselBannerClicked(p1);
    }
}
