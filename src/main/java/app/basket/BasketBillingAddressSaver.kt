/*
 * Builds one billing address, sends it for the basket, then, for a company, sets its TIN; nothing
 * runs until the returned Completable is subscribed, on the IO scheduler.
 */
package app.basket

import api2.ApiService
import app.cart.SetBasketTinUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ApiBasketBillingAddress
import pl.normerix.app.data.entities.CorporateAddress
import pl.normerix.app.data.entities.CustomerAddress

/**
 * Sets the basket's billing address: with an invoice to a company, the company's name and address
 * under the customer's contact data, and the company's TIN; otherwise the customer's own address.
 */
class BasketBillingAddressSaver(private val hebeApi: ApiService, private val setBasketTinUseCase: SetBasketTinUseCase) {

    fun saveBillingAddressFor(
        basketId: String,
        isInvoiceRequired: Boolean,
        customerAddress: CustomerAddress,
        corporateAddress: CorporateAddress?,
    ): Completable {
        // A company counts only when an invoice is required; otherwise every field below comes
        // from the customer.
        val company = corporateAddress?.takeIf { isInvoiceRequired }
        val address = company?.address
        // Address fields prefer the company's, else the customer's; an empty company country code
        // falls back too. Names, phone and email always come from the customer; with a company,
        // its suite is used even if null.
        val billing = ApiBasketBillingAddress(
            id = null,
            address1 = address?.street ?: customerAddress.street,
            address2 = address?.streetNumber ?: customerAddress.streetNumber,
            city = address?.city ?: customerAddress.city,
            countryCode = address?.countryCode?.ifEmpty { null } ?: customerAddress.countryCode,
            firstName = customerAddress.firstName,
            lastName = customerAddress.lastName,
            phone = customerAddress.phoneNumber,
            postalCode = address?.postalCode ?: customerAddress.postalCode,
            email = customerAddress.email,
            phonePrefix = customerAddress.phonePrefix,
            companyName = company?.basicData?.name,
            suite = if (company != null) address?.suite else customerAddress.suite,
        )
        // The TIN is set only after the address call succeeds; an error there skips it.
        return hebeApi.setBillingAddress(basketId, billing)
            .ignoreElement()
            .andThen(company?.let { setBasketTinUseCase.setTin(basketId, it.basicData.tin, true).ignoreElement() } ?: Completable.complete())
            .subscribeOn(Schedulers.io())
    }
}
