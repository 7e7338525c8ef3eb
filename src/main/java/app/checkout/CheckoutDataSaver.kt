/*
 * Saves checkout data as one Completable of four steps in a fixed order: a TIN update, adding or
 * updating the address, setting the cart's shipping address and saving the basket's billing
 * address. Each step's Completable is built when saveCheckoutData is called but subscribed only
 * after the previous one completes, so an error ends the chain before later steps run. The chain
 * is subscribed on the io scheduler.
 */
package app.checkout

import address.AddCustomerAddress
import address.UpdateCustomerAddress
import app.basket.BasketBillingAddressSaver
import shipping.SetShippingAddressUseCase
import app.customer2.CustomerRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.CheckoutInitialCustomerData
import pl.normerix.app.data.entities.CustomerAddress
import pl.normerix.app.data.entities.getAnyTin
import pl.normerix.app.data.entities.toApiCartShippingAddress
import pl.normerix.app.data.entities.toApiCustomerAddressRequest

class CheckoutDataSaver(
	private val updateCustomerUseCase: CustomerRepository,
	private val addCustomerAddressUseCase: AddCustomerAddress,
	private val updateCustomerAddressUseCase: UpdateCustomerAddress,
	private val setCartShippingAddressUseCase: SetShippingAddressUseCase,
	private val saveBasketInvoiceUseCase: BasketBillingAddressSaver
) {

	/**
	 * With no TIN of any kind, no customer update is made and Completable.complete() stands in this step's place.
	 */
	private fun buildCustomerCompletable(data: CheckoutInitialCustomerData): Completable =
		data.getAnyTin()
			?.let { tin -> updateCustomerUseCase.changeTin(tin).ignoreElement() }
			?: Completable.complete()

	private fun buildAddressCompletable(address: CustomerAddress): Completable {
		// A null or blank addressId marks a new address, which is added; any other id updates the
		// address stored under it.
		val isNewAddress = address.addressId.isNullOrBlank()
		return if (isNewAddress) {
			addCustomerAddressUseCase.addCustomerAddressCompletable(address.toApiCustomerAddressRequest())
		} else {
			updateCustomerAddressUseCase.updateAddress(address.addressId, address.toApiCustomerAddressRequest())
		}
	}

	fun saveCheckoutData(
		cartInfo: CartInfo,
		data: CheckoutInitialCustomerData
	): Completable = buildCustomerCompletable(data)
		.andThen(buildAddressCompletable(data.customerAddress))
		.andThen(setCartShippingAddressUseCase.setShippingAddress(cartInfo, data.customerAddress.toApiCartShippingAddress()))
		.andThen(saveBasketInvoiceUseCase.saveBillingAddressFor(
			basketId = cartInfo.basketId, isInvoiceRequired = data.invoiceRequired == true, customerAddress = data.customerAddress, corporateAddress = data.corporateAddress
		))
		.subscribeOn(Schedulers.io())

}
