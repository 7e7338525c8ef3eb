/*
 * Builds a LoyaltyProgramStatus from member details using the current site preferences. The VIP
 * points threshold is taken from the preferences, else from the member's maxLoyaltyPoints, else
 * from the market configuration. The points price is taken from the preferences, else from the
 * market configuration.
 */
package app.loyalty2

import app.account.AppStorage
import app.account.SitePreferencesRepository
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiLoyaltyMemberDetails
import pl.normerix.app.data.entities.LoyaltyProgramStatus
import pl.normerix.app.data.entities.toLoyaltyProgramStatus
import pl.normerix.app.data.market.MarketConfigurationProvider

class LoyaltyStatusMapper(
    private val preferencesStorage: SitePreferencesRepository,
    private val appStorage: AppStorage
) {

    fun toStatusSingle(
        loyaltyMemberDetails: ApiLoyaltyMemberDetails,
        hasVipCoupon: Boolean
    ): Single<LoyaltyProgramStatus> =
        preferencesStorage.preferences.map { sitePrefs ->
            loyaltyMemberDetails.toLoyaltyProgramStatus(
                sitePrefs.loyaltyManagementPointsForVip ?: loyaltyMemberDetails.maxLoyaltyPoints
                ?: MarketConfigurationProvider.provideMarketConfiguration(appStorage.market).loyaltyPointsForVip(),

                sitePrefs.loyaltyManagementPointsPrice ?: MarketConfigurationProvider.provideMarketConfiguration(
                    appStorage.market
                ).loyaltyPointsPrice(),

                hasVipCoupon
            )
        }
}
