// Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves.
package com.salesforce.marketingcloud.analytics;

public class PiCartItem {

    private final String item;
    private final int quantity;
    private final double price;
    private final String uniqueId;

    public PiCartItem(String item, int quantity, double price, String uniqueId) {
        this.item = item;
        this.quantity = quantity;
        this.price = price;
        this.uniqueId = uniqueId;
    }

    public String getItem() {
        return item;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }

    public String getUniqueId() {
        return uniqueId;
    }
}
