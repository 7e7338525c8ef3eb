/*
 * Builds the AppConsents sent at registration from ten consent sets, each copied from the customer
 * or started empty when the customer or that set is null. The lowercase market name is added to
 * the sets matching the boxes ticked, then every set becomes a list. Markets differ: in PL the
 * loyalty terms also grant loyalty marketing on all three channels, and each channel box adds both
 * general and target consent; in CZ and SK the loyalty terms grant general marketing on all
 * channels, and the boxes add only target consent. Example: CZ, no customer, loyalty terms and SMS
 * ticked gives tce, general SMS, email and push, and target SMS each as [cz], the rest empty.
 */
package pl.normerix.app.data.entities

import pl.normerix.app.data.market.Market

// Adds the market's tag to the consents given at registration, on top of the customer's existing consents

class MarketingConsentsMapper {

    fun mapRegisterConsents(
        customer: Customer?,
        market: Market,
        loyaltyTcConsent: Boolean,
        marketingEmailConsent: Boolean,
        marketingSmsConsent: Boolean,
        marketingPushConsent: Boolean
    ): AppConsents {
        // toMutableSet builds a new set, so the customer's own collections stay untouched and a
        // tag already present is not added twice.
        val tceConsent = customer?.marketingTceConsent?.toMutableSet() ?: mutableSetOf()
        val generalMarketingSmsConsent = customer?.generalMarketingSmsConsent?.toMutableSet() ?: mutableSetOf()
        val generalMarketingEmailConsent = customer?.generalMarketingEmailConsent?.toMutableSet() ?: mutableSetOf()
        val generalMarketingPushConsent = customer?.generalMarketingPushConsent?.toMutableSet() ?: mutableSetOf()
        val loyaltyMarketingSmsConsent = customer?.loyaltyMarketingSmsConsent?.toMutableSet() ?: mutableSetOf()
        val loyaltyMarketingEmailConsent = customer?.loyaltyMarketingEmailConsent?.toMutableSet() ?: mutableSetOf()
        val loyaltyMarketingPushConsent = customer?.loyaltyMarketingPushConsent?.toMutableSet() ?: mutableSetOf()
        val targetMarketingSmsConsent = customer?.targetMarketingSmsConsent?.toMutableSet() ?: mutableSetOf()
        val targetMarketingEmailConsent = customer?.targetMarketingEmailConsent?.toMutableSet() ?: mutableSetOf()
        val targetMarketingPushConsent = customer?.targetMarketingPushConsent?.toMutableSet() ?: mutableSetOf()

        // For example Market.PL gives the tag pl.
        val currentMarketTag = market.name.lowercase()

        when (market) {
            Market.PL -> {
                if (loyaltyTcConsent) {
                    tceConsent.add(currentMarketTag)
                    loyaltyMarketingEmailConsent.add(currentMarketTag)
                    loyaltyMarketingPushConsent.add(currentMarketTag)
                    loyaltyMarketingSmsConsent.add(currentMarketTag)
                }

                if (marketingPushConsent) {
                    generalMarketingPushConsent.add(currentMarketTag)
                    targetMarketingPushConsent.add(currentMarketTag)
                }

                if (marketingEmailConsent) {
                    generalMarketingEmailConsent.add(currentMarketTag)
                    targetMarketingEmailConsent.add(currentMarketTag)
                }

                if (marketingSmsConsent) {
                    generalMarketingSmsConsent.add(currentMarketTag)
                    targetMarketingSmsConsent.add(currentMarketTag)
                }
            }
            Market.CZ, Market.SK -> {
                if (loyaltyTcConsent) {
                    tceConsent.add(currentMarketTag)
                    generalMarketingEmailConsent.add(currentMarketTag)
                    generalMarketingPushConsent.add(currentMarketTag)
                    generalMarketingSmsConsent.add(currentMarketTag)
                }

                if (marketingPushConsent) {
                    targetMarketingPushConsent.add(currentMarketTag)
                }

                if (marketingEmailConsent) {
                    targetMarketingEmailConsent.add(currentMarketTag)
                }

                if (marketingSmsConsent) {
                    targetMarketingSmsConsent.add(currentMarketTag)
                }
            }
        }

        // Arguments go by position, so this order must match AppConsents' constructor; each list
        // keeps existing entries first with the new tag after them.
        return AppConsents(
            tceConsent.toList(),
            generalMarketingSmsConsent.toList(),
            generalMarketingEmailConsent.toList(),
            generalMarketingPushConsent.toList(),
            loyaltyMarketingSmsConsent.toList(),
            loyaltyMarketingEmailConsent.toList(),
            loyaltyMarketingPushConsent.toList(),
            targetMarketingSmsConsent.toList(),
            targetMarketingEmailConsent.toList(),
            targetMarketingPushConsent.toList()
        )
    }
}
