/*
 * Inflates the banner carousel card layout into its generated binding, passing the inflater, the
 * nullable parent and the attach flag through unchanged.
 */
package app.home.sections

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.normerix.app.databinding.ItemCardMobileBannerCarouselBinding

internal object BannerCarouselInflater {
    fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemCardMobileBannerCarouselBinding = ItemCardMobileBannerCarouselBinding.inflate(
        inflater,
        parent,
        attachToParent
    )
}
