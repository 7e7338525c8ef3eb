package app.loyalty2

import app.account.AppStorage
import app.account.SitePreferencesRepository
import kb.q_2
import pl.normerix.app.data.entities.ApiLoyaltyMemberDetails
import pl.normerix.app.data.entities.LoyaltyProgramStatus
import pl.normerix.app.data.entities.toLoyaltyProgramStatus
import pl.normerix.app.data.market.MarketConfigurationProvider

class LoyaltyStatusMapper(
    private val preferencesStorage: SitePreferencesRepository,
    private val appStorage: AppStorage
) {

    /**
     * VIP points come from site preferences, then the member's maxLoyaltyPoints, then market
     * configuration. Point price skips the member step. Market configuration is read only when the
     * earlier values are null.
     */
    fun toStatusSingle(
        loyaltyMemberDetails: ApiLoyaltyMemberDetails,
        hasVipCoupon: Boolean
    ): q_2<LoyaltyProgramStatus> =
        preferencesStorage.preferences.v { sitePrefs ->
            loyaltyMemberDetails.toLoyaltyProgramStatus(
                sitePrefs.loyaltyManagementPointsForVip ?: loyaltyMemberDetails.maxLoyaltyPoints
                ?: MarketConfigurationProvider.provideMarketConfiguration(appStorage.getMarket()).loyaltyPointsForVip(),

                sitePrefs.loyaltyManagementPointsPrice ?: MarketConfigurationProvider.provideMarketConfiguration(
                    appStorage.getMarket()
                ).loyaltyPointsPrice(),

                hasVipCoupon
            )
        }
}
