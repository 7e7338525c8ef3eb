/*
 * Shows a product's images full screen in a pager with page indicators, opening at the index given
 * in the navigation arguments. Tapping the container closes the screen by navigating back.
 */
package pl.normerix.app.presentation.product.gallery

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.ui.extensions.disableOverScroll
import app.ui.extensions.navigateBack
import app.viewbinding.viewBinding
import pl.normerix.app.R
import pl.normerix.app.databinding.FragmentProductGalleryBinding
import gallery.ProductGalleryAdapter
import gallery.ProductGalleryFragmentArgs

class ProductGalleryFragment : Fragment(R.layout.fragment_product_gallery) {

    private val args by navArgs<ProductGalleryFragmentArgs>()
    private val binding by viewBinding(FragmentProductGalleryBinding::bind)

    /**
     * Created once with the fragment, not with the view, and filled again each time a view is
     * created.
     */
    private val imagesAdapter = ProductGalleryAdapter()

    private fun setupViewPager() = with(binding) {
        container.setOnClickListener {
            navigateBack()
        }

        // The items and the adapter are set before setCurrentItem, so the start index can be
        // applied. Passing false jumps straight to that page without a scroll animation.
        imagesAdapter.setItems(args.product.images)
        with(pager) {
            adapter = imagesAdapter
            disableOverScroll()
            setCurrentItem(args.startIndex, false)
        }
        // The indicators are attached after the pager has its adapter and current page.
        indicators.attachTo(pager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
    }

}
