// Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves; the PI identifier and the
// tracked carts and orders, kept in memory (no network).
package com.salesforce.marketingcloud.analytics

class AnalyticsManager {

    @get:Synchronized
    var piIdentifier: String? = null
        private set

    private val carts = mutableListOf<PiCart>()
    private val orders = mutableListOf<PiOrder>()

    @Synchronized
    fun setPiIdentifier(id: String?) {
        piIdentifier = id
    }

    @Synchronized
    fun trackCartContents(cart: PiCart) {
        carts += cart
    }

    @Synchronized
    fun trackCartConversion(order: PiOrder) {
        orders += order
    }

    @Synchronized
    fun trackedCarts(): List<PiCart> = carts.toList()

    @Synchronized
    fun trackedOrders(): List<PiOrder> = orders.toList()
}
