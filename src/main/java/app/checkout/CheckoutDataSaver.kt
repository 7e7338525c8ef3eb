package app.checkout

import Lb.a_2
import address.AddCustomerAddress
import app.address.UpdateCustomerAddressUseCase
import app.basket.BasketBillingAddressSaver
import shipping.SetShippingAddressUseCase
import app.customer2.UpdateCustomerUseCase
import kb.b_2
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.CheckoutInitialCustomerData
import pl.normerix.app.data.entities.CustomerAddress
import pl.normerix.app.data.entities.getAnyTin
import pl.normerix.app.data.entities.toApiCartShippingAddress
import pl.normerix.app.data.entities.toApiCustomerAddressRequest

class CheckoutDataSaver(
	private val updateCustomerUseCase: UpdateCustomerUseCase,
	private val addCustomerAddressUseCase: AddCustomerAddress,
	private val updateCustomerAddressUseCase: UpdateCustomerAddressUseCase,
	private val setCartShippingAddressUseCase: SetShippingAddressUseCase,
	private val saveBasketInvoiceUseCase: BasketBillingAddressSaver
) {

	/**
	 * With no TIN of any kind, no customer update is made and b_2.i() stands in this step's place.
	 */
	private fun buildCustomerCompletable(data: CheckoutInitialCustomerData): b_2 =
		data.getAnyTin()
			?.let { tin -> updateCustomerUseCase.updateTin(tin).t() }
			?: b_2.i()

	private fun buildAddressCompletable(address: CustomerAddress): b_2 {
		// A null or blank id counts as a new address, so it is added rather than updated.
		val isNewAddress = address.addressId.isNullOrBlank()
		return if (isNewAddress) {
			addCustomerAddressUseCase.addAddress(address.toApiCustomerAddressRequest())
		} else {
			updateCustomerAddressUseCase.updateAddress(address.addressId, address.toApiCustomerAddressRequest())
		}
	}

	/**
	 * Every use-case method below is called while the chain is built, in the written order: TIN,
	 * address, cart shipping, billing. Each address step uses data.customerAddress; billing also
	 * gets the invoice flag and the corporate address.
	 */
	fun saveCheckoutData(
		cartInfo: CartInfo,
		data: CheckoutInitialCustomerData
	): b_2 = buildCustomerCompletable(data)
		.e(buildAddressCompletable(data.customerAddress))
		.e(setCartShippingAddressUseCase.setShippingAddress(cartInfo, data.customerAddress.toApiCartShippingAddress()))
		.e(saveBasketInvoiceUseCase.saveBillingAddressFor(
			basketId = cartInfo.basketId, invoiceRequired = data.invoiceRequired, customerAddress = data.customerAddress, corporateAddress = data.corporateAddress
		))
		.C(a_2.b())

}
