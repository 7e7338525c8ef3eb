/*
 * Loads the customer on the io scheduler and maps it to initial checkout data that carries only an
 * address. An error from the load reaches the subscriber without mapping.
 */
package app.checkout

import app.customer2.CustomerSynchronizer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.CheckoutInitialCustomerData
import pl.normerix.app.data.entities.Customer
import pl.normerix.app.data.entities.CustomerAddress
import pl.normerix.app.data.entities.MarketDefaults
import pl.normerix.app.data.entities.extractRegistrationAddress
import pl.normerix.app.data.entities.findAddress

class CheckoutInitialCustomerLoader(
	private val getCustomerUseCase: CustomerSynchronizer
) {

	/**
	 * A saved address for the market's country code is used first; without one, an address is
	 * built from the registration data with the market's phone prefix and country code.
	 */
	private fun findCustomerAddress(customer: Customer, checkoutMarketDefaults: MarketDefaults): CustomerAddress =
		customer.findAddress(checkoutMarketDefaults.countryCode) ?:
		customer.extractRegistrationAddress(checkoutMarketDefaults.phonePrefix, checkoutMarketDefaults.countryCode)

	fun loadInitialData(marketDefaults: MarketDefaults): Single<CheckoutInitialCustomerData> =
		getCustomerUseCase.loadCustomerSingle()
			.map { customer ->
				CheckoutInitialCustomerData(
					customerAddress = findCustomerAddress(customer, marketDefaults)
				)
			}
			.subscribeOn(Schedulers.io())

}
