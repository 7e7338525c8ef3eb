/*
 * Callback contract for reacting to a changed cart and to a placed order together with its list of
 * cart items.
 */
package analytics;

import java.util.List;

import pl.normerix.app.data.entities.Cart;
import pl.normerix.app.data.entities.CartItem;
import pl.normerix.app.data.entities.Order;

public interface CartOrderListener {
    void onCartChanged(Cart cart);

    void onOrderPlaced(Order order, List<CartItem> list);
}
