// Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves; the cart as it is reported.
package com.salesforce.marketingcloud.analytics;

import java.util.ArrayList;
import java.util.List;

public class PiCart {

    private final List<PiCartItem> cartItems;

    public PiCart(List<PiCartItem> cartItems) {
        this.cartItems = new ArrayList<>(cartItems);
    }

    public List<PiCartItem> getCartItems() {
        return new ArrayList<>(cartItems);
    }
}
