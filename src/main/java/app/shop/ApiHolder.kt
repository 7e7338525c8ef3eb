/*
 * Keeps an ApiService privately and exposes no members of its own.
 */
package app.shop

import api2.ApiService

class ApiHolder(private val api: ApiService)
