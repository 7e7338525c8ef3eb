/*
 * Marks the cart screen as the checkout step by overriding isCheckoutStep to true.
 */
package pl.normerix.app.presentation.dashboard.cart

class CheckoutFragment : CartFragment() {

    override val isCheckoutStep = true

}
