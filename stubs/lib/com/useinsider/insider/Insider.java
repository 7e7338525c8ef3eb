// Stand-in for the Insider marketing SDK, which no registry serves; a plain stand-in that keeps what it
// is given in memory (no network): the current user, consent, in-app state, page visits, cart
// changes, purchases, tagged events and the push messages handed to it.
package com.useinsider.insider;

import android.app.Activity;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum Insider {
    Instance;

    private final InsiderUser currentUser = new InsiderUser();
    private final List<String> pageVisits = new ArrayList<>();
    private final List<InsiderProduct> cart = new ArrayList<>();
    private final List<InsiderProduct> purchases = new ArrayList<>();
    private final List<InsiderEvent> events = new ArrayList<>();
    private final List<RemoteMessage> notifications = new ArrayList<>();
    private boolean gdprConsent;
    private boolean inAppMessagesEnabled = true;

    public InsiderUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void setGDPRConsent(boolean consent) {
        gdprConsent = consent;
    }

    public InsiderProduct createNewProduct(String id, String name, String[] taxonomy, String imageUrl,
                                           double price, String currency) {
        return new InsiderProduct(id, name, taxonomy, imageUrl, price, currency);
    }

    public InsiderEvent tagEvent(String name) {
        return new InsiderEvent(name, this);
    }

    synchronized void record(InsiderEvent event) {
        events.add(event);
    }

    public synchronized List<InsiderEvent> getEvents() {
        return new ArrayList<>(events);
    }

    public synchronized void visitHomePage() {
        pageVisits.add("home");
    }

    public synchronized void visitListingPage(String[] taxonomy) {
        pageVisits.add("listing:" + String.join("/", taxonomy));
    }

    public synchronized void visitProductDetailPage(InsiderProduct product) {
        pageVisits.add("product:" + product.getId());
    }

    public synchronized void visitCartPage(InsiderProduct[] products) {
        pageVisits.add("cart");
        cart.clear();
        cart.addAll(Arrays.asList(products));
    }

    public synchronized void itemAddedToCart(InsiderProduct product) {
        cart.add(product);
    }

    public synchronized void itemRemovedFromCart(String productId) {
        for (int i = cart.size() - 1; i >= 0; i--) {
            if (productId.equals(cart.get(i).getId())) {
                cart.remove(i);
            }
        }
    }

    public synchronized void cartCleared() {
        cart.clear();
    }

    public synchronized List<InsiderProduct> getCart() {
        return new ArrayList<>(cart);
    }

    public synchronized void itemPurchased(String orderId, InsiderProduct product) {
        product.setOrderId(orderId);
        purchases.add(product);
    }

    public synchronized void disableInAppMessages() {
        inAppMessagesEnabled = false;
    }

    /**
     * The stand-in shows no in-app messages, so there is nothing on screen to remove.
     */
    public void removeInapp(Activity activity) {
    }

    public synchronized void handleFCMNotification(Context context, RemoteMessage message) {
        notifications.add(message);
    }

    public synchronized List<RemoteMessage> getNotifications() {
        return Collections.unmodifiableList(new ArrayList<>(notifications));
    }
}
