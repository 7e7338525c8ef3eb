/*
 * Sends cart changes and placed orders to Salesforce Marketing Cloud as PiCart and PiOrder
 * objects. Both listener callbacks convert cart items into a PiCart. They then subscribe the
 * wrapper's Completable on the io scheduler with a dedicated sync observer.
 */
package analytics

import io.reactivex.rxjava3.schedulers.Schedulers
import app.push.MarketingCloudPushHelper
import com.salesforce.marketingcloud.analytics.PiCart
import com.salesforce.marketingcloud.analytics.PiCartItem
import com.salesforce.marketingcloud.analytics.PiOrder
import pl.normerix.app.data.entities.Cart
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.Order

class SfmcCartTracker(
    private val sfmcSdkWrapper: MarketingCloudPushHelper,
) : CartOrderListener {

    override fun onCartChanged(cart: Cart) {
        // Guest carts are never sent. Orders have no such check.
        if (cart.isGuest) return

        sfmcSdkWrapper.trackCart(cart.items.toPiCart())
            .subscribeOn(Schedulers.io())
            .subscribe(CartSyncObserver())
    }

    override fun onOrderPlaced(order: Order, cartItems: List<CartItem>) {
        // The PiOrder gets the converted cart, the order number, the shipping price and a fixed
        // 0.0 as its last argument.
        sfmcSdkWrapper.trackOrder(PiOrder(cartItems.toPiCart(), order.orderNumber, order.shippingPrice, 0.0))
            .subscribeOn(Schedulers.io())
            .subscribe(OrderSyncObserver())
    }

    private fun List<CartItem>.toPiCart(): PiCart {
        // The promo price wins when present, so price 20.0 with promoPrice 15.0 gives 15.0. A null
        // promoPrice falls back to 20.0.
        val piItems = map { item ->
            val price = item.promoPrice ?: item.price

            PiCartItem(
                item.productName,
                item.quantity, price, item.productId
            )
        }

        return PiCart(piItems)
    }
}
