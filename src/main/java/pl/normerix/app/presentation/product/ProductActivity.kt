/*
 * Hosts a product screen. It takes product data from its launching Intent, passes it to the
 * product navigation graph as start arguments, and forwards one result code back to whoever opened
 * it. The companion's open writes the extras under private keys, and the read functions read them
 * back under the same keys, so each pair must stay in step. Any extra may be missing; the matching
 * property is then null, and that null is passed on as the fragment argument.
 */
package pl.normerix.app.presentation.product

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.disposables.Disposable
import app.ui.extensions.cancelIfActive
import app.ui.extensions.getOctonaryNavController
import product.ProductFragmentArgs
import pl.normerix.app.R
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.presentation.deeplink.ProductDeepLink

class ProductActivity : AppCompatActivity(R.layout.activity_product) {

    /**
     * Each property reads the Intent extras on first access, which happens in onCreate when the
     * graph arguments are built. A missing Intent, Bundle or key gives null.
     */
    private val productDetails: ProductDetails? by lazy { readProductDetails() }
    private val productId: String? by lazy { readProductId() }
    private val deepLink: ProductDeepLink? by lazy { readDeepLink() }
    private val contentGroup: Array<String?>? by lazy { readContentGroup() }
    private val itemListId: String? by lazy { readItemListId() }
    private val itemListName: String? by lazy { readItemListName() }
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setting the graph with this Bundle hands these values to the graph's start destination
        // as its arguments.
        getOctonaryNavController().setGraph(
            R.navigation.nav_product,
            ProductFragmentArgs(
                itemListId = itemListId,
                itemListName = itemListName,
                contentGroup = contentGroup,
                product = productDetails,
                productId = productId,
                deepLink = deepLink
            ).toBundle()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.cancelIfActive()
    }

    /**
     * Up navigation goes to the same nav controller that holds the product graph.
     */
    override fun onSupportNavigateUp(): Boolean {
        return getOctonaryNavController().navigateUp()
    }

    /**
     * Result codes other than 420 leave this screen open. Because open starts this activity for a
     * result, the forwarded 420 reaches the opening fragment's onActivityResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Pass result code 420 on to the caller and close this screen
        if (resultCode == 420) {
            setResult(420)
            finish()
        }
    }

    private fun readProductDetails(): ProductDetails? = intent?.extras?.getParcelable(KEY_PRODUCT_DETAILS)
    private fun readProductId(): String? = intent?.extras?.getString(KEY_PRODUCT_ID)
    private fun readItemListId(): String? = intent?.extras?.getString(KEY_ITEM_LIST_ID)
    private fun readItemListName(): String? = intent?.extras?.getString(KEY_ITEM_LIST_NAME)
    private fun readDeepLink(): ProductDeepLink? = intent?.extras?.getParcelable(KEY_DEEP_LINK)
    /**
     * open stores contentGroup as an Array<String>, but it is read back as Array<String?>, so
     * callers must allow for both a null array and null elements.
     */
    private fun readContentGroup(): Array<String?>? = intent?.extras?.getStringArray(KEY_CONTENT_GROUP)

    companion object Navigator {
        private const val KEY_PRODUCT_DETAILS = "productDetails"
        private const val KEY_PRODUCT_ID = "productId"
        private const val KEY_DEEP_LINK = "deepLink"
        private const val KEY_ITEM_LIST_NAME = "itemListName"
        private const val KEY_ITEM_LIST_ID = "itemListId"
        private const val KEY_CONTENT_GROUP = "contentGroup"
        fun open(
            source: Fragment,
            tappedProductDetails: ProductDetails?,
            productId: String?,
            itemListId: String?,
            itemListName: String?,
            deepLink: ProductDeepLink?,
            contentGroup: Array<String>
        ) {
            // requireContext throws if the source fragment is not attached to a context, so open
            // must be called while the fragment is attached.
            Intent(source.requireContext(), ProductActivity::class.java).apply {
                putExtra(KEY_PRODUCT_DETAILS, tappedProductDetails)
                putExtra(KEY_PRODUCT_ID, productId)
                putExtra(KEY_ITEM_LIST_ID, itemListId)
                putExtra(KEY_ITEM_LIST_NAME, itemListName)
                putExtra(KEY_DEEP_LINK, deepLink)
                putExtra(KEY_CONTENT_GROUP, contentGroup)
                // Starting from the fragment with request code 1 sends this activity's result,
                // including the forwarded 420, back to that fragment's onActivityResult.
                source.startActivityForResult(this, 1)
            }
        }
    }
}
