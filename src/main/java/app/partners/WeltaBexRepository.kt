/*
 * Loads partner description entries for an offer source and falls back to built-in lists.
 * loadWeltaBexDescriptions picks a content endpoint by source and takes the first content item. It
 * maps that item through ApiContentMapper and converts its informationList. When that yields null
 * or the stream fails, getDefaultDescriptions supplies the local list for the same source. FBH
 * sources get their own endpoint and fallback list, and every other source shares the general
 * ones.
 */
package app.partners

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import pl.normerix.app.R
import pl.normerix.app.data.entities.WeltaBexDescription
import pl.normerix.app.data.entities.Optional
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.contents.ApiContentMapper
import pl.normerix.app.data.entities.toWeltaBexDescriptions

class WeltaBexRepository(
        private val hebeApi: ApiService,
        private val apiContentMapper: ApiContentMapper
) {

    fun loadWeltaBexDescriptions(offerSource: ProductOfferSource):
            Single<List<WeltaBexDescription>>
            = hebeApi.getContent(additionalInfoEndpoint(offerSource))
            .subscribeOn(Schedulers.io())
            .map { it.data.first() }
            .map { Optional(apiContentMapper.toWeltaBexDescriptions(it)) }
            .map { it.value?.informationList?.toWeltaBexDescriptions() ?: getDefaultDescriptions(offerSource) }
            .onErrorReturnItem(getDefaultDescriptions(offerSource))

    /**
     * Returns the same shared list instance on every call for a given branch, not a fresh copy.
     */
    fun getDefaultDescriptions(offerSource: ProductOfferSource): List<WeltaBexDescription> {
        return if (offerSource == ProductOfferSource.FBH) {
            fbhWeltaBexDescriptions
        } else {
            weltaBexDescriptions
        }
    }

    /**
     * Only FBH gets the "-fbh" endpoint; every other offer source uses the general one.
     */
    private fun additionalInfoEndpoint(offerSource: ProductOfferSource): String {
        return when (offerSource) {
            ProductOfferSource.FBH -> "mobile-hebe-partner-additional-info-fbh"
            else -> "mobile-hebe-partner-additional-info"
        }
    }

    // Local fallback used when the remote partner info cannot be loaded
    private val weltaBexDescriptions = listOf(
            WeltaBexDescription(R.string.partner_short_return_policy),
            WeltaBexDescription(R.string.partner_short_return_note),
            WeltaBexDescription(R.string.partner_vouchers_not_valid),
            WeltaBexDescription(R.string.partner_avida_activity),
            WeltaBexDescription(R.string.partner_avida_reward),
            WeltaBexDescription(R.string.partner_avida_odd),
            WeltaBexDescription(R.string.partner_avida_even),
            WeltaBexDescription(R.string.partner_avida_order),
            WeltaBexDescription(R.string.partner_avida_received),
            WeltaBexDescription(R.string.partner_short_another_shop),
            WeltaBexDescription(R.string.partner_short_seller_responsible,
                    R.string.partner_short_seller_responsible_url,
                    R.string.partner_seller_responsible_page_url),
            WeltaBexDescription(R.string.partner_avida_discount)
    )

    /**
     * Holds all twelve general entries plus three FBH-specific ones for order, shipping and seller
     * responsibility, interleaved; the list order here is the order returned.
     */
    private val fbhWeltaBexDescriptions = listOf(
            WeltaBexDescription(R.string.partner_short_return_policy),
            WeltaBexDescription(R.string.partner_short_return_note),
            WeltaBexDescription(R.string.partner_vouchers_not_valid),
            WeltaBexDescription(R.string.partner_avida_activity),
            WeltaBexDescription(R.string.partner_avida_reward),
            WeltaBexDescription(R.string.fbh_partner_avida_order),
            WeltaBexDescription(R.string.partner_avida_odd),
            WeltaBexDescription(R.string.partner_avida_even),
            WeltaBexDescription(R.string.partner_avida_order),
            WeltaBexDescription(R.string.fbh_partner_avida_shipping),
            WeltaBexDescription(R.string.partner_fbh_seller_responsible,
                    R.string.partner_fbh_seller_responsible_url,
                    R.string.fbh_partner_seller_responsible_page_url),
            WeltaBexDescription(R.string.partner_avida_received),
            WeltaBexDescription(R.string.partner_short_another_shop),
            WeltaBexDescription(R.string.partner_short_seller_responsible,
                    R.string.partner_short_seller_responsible_url,
                    R.string.partner_seller_responsible_page_url),
            WeltaBexDescription(R.string.partner_avida_discount)
    )
}
