/*
 * Holds an ApiService instance but declares no members that use it.
 */
package app.cart

import api2.ApiService

class CartApiHolder(
    private val hebeApi: ApiService
)
