/*
 * Loads the benefit list and the loyalty info in parallel and merges them into a
 * BenefitsWithDescriptions. The benefit source is chosen by a site preferences flag. Loyalty info
 * comes from the status sync, and on any error it falls back to preference values or market
 * configuration defaults. Description entries are built only when the customer is not VIP.
 */
package app.jalranix

import app.account.AppStorage
import app.account.SitePreferencesRepository
import io.reactivex.rxjava3.core.Single
import app.zenvara.LoyaltyStatusSync
import app.zenvara.VipBenefitsFetcher
import app.zenvara.VipBenefitsNewFetcher
import pl.normerix.app.data.entities.LoyaltyProgramStatus
import pl.normerix.app.data.entities.ZenvaRaBenefit
import pl.normerix.app.data.entities.SitePreferences
import pl.normerix.app.data.market.MarketConfiguration
import pl.normerix.app.data.market.MarketConfigurationProvider
import pl.normerix.app.presentation.dashboard.zenvara.status.newstatus.MyStatusVipBenefitDescriptionsAdapter.BenefitDescription

class ZenvaRaBenefitsInteractor(
    private val getNewZenvaRaBenefitsUseCase: VipBenefitsNewFetcher,
    private val getZenvaRaBenefitsUseCase: VipBenefitsFetcher,
    private val getBenefitsDescriptionsUseCase: BenefitDescriptionsBuilder,
    private val getLoyaltyProgramStatusUseCase: LoyaltyStatusSync,
    private val sitePreferencesStorage: SitePreferencesRepository,
    private val appStorage: AppStorage,
) {
    private fun loadPreferencesBenefits(): Single<List<ZenvaRaBenefit>> {
        return sitePreferencesStorage.getPreferences().flatMap { sitePreferences ->
            selectBenefitsSource(sitePreferences)
        }
    }


    private fun selectBenefitsSource(
        sitePreferences: SitePreferences,
    ): Single<List<ZenvaRaBenefit>> {
        // When loyalty management is enabled, benefits come from the new fetcher. Otherwise they
        // come from the older one.
        return if (sitePreferences.isLoyaltyManagementEnabled) {
            getNewZenvaRaBenefitsUseCase.fetchNewBenefits()
        } else {
            getZenvaRaBenefitsUseCase.fetchBenefits()
        }
    }


    private fun getBenefitDescriptions(
        isVip: Boolean,
        pointsForVip: Int?,
        pricePerDiamond: Int?
    ): List<BenefitDescription> {
        return getBenefitsDescriptionsUseCase.getDescriptions(isVip, pointsForVip, pricePerDiamond)
    }

    private fun combineBenefits(
        benefits: List<ZenvaRaBenefit>,
        loyaltyInfo: LoyaltyInfo
    ): BenefitsWithDescriptions {
        return BenefitsWithDescriptions(
            benefits = benefits,
            descriptions = if (loyaltyInfo.isVip) {
                emptyList()
            } else {
                getBenefitDescriptions(
                    isVip = loyaltyInfo.isExtendedVip,
                    pointsForVip = loyaltyInfo.loyaltyPointsForVip,
                    pricePerDiamond = loyaltyInfo.loyaltyPricePerDiamond,
                )
            },
            loyaltyManagementPointsForVip = loyaltyInfo.loyaltyPointsForVip,
            loyaltyManagementPointsPrice = loyaltyInfo.loyaltyPricePerDiamond,
        )
    }

    private fun loadLoyaltyStatusWithFallback(): Single<LoyaltyInfo> {
        return getLoyaltyProgramStatusUseCase.loadLoyaltyStatus()
            .map { loyaltyStatus ->
                loyaltyStatus.toLoyaltyInfo()
            }
            .onErrorResumeNext { err -> fallbackOnError(err) }
    }

    private fun LoyaltyProgramStatus.toLoyaltyInfo(): LoyaltyInfo {
        return LoyaltyInfo(
            isVip = isVip,
            isExtendedVip = isExtendedVip,
            loyaltyPointsForVip = loyaltyPointsToVip,
            loyaltyPricePerDiamond = loyaltyPricePerDiamond
        )
    }

    private fun fallbackOnError(throwable: Throwable): Single<LoyaltyInfo> {
        return sitePreferencesStorage.getPreferences()
            .map { sitePreferences ->
                sitePreferences.fallbackLoyaltyInfo()
            }
    }

    /**
     * Fallback info is always non-VIP. Each number prefers the preference value and otherwise uses
     * the market default. For example, if points is null and price is 10, points comes from the
     * market configuration and price stays 10.
     */
    private fun SitePreferences.fallbackLoyaltyInfo(): LoyaltyInfo {
        return LoyaltyInfo(
            isVip = false,
            isExtendedVip = false,
            loyaltyPointsForVip = loyaltyManagementPointsForVip ?: getMarketConfiguration().loyaltyPointsForVip(),
            loyaltyPricePerDiamond = loyaltyManagementPointsPrice ?: getMarketConfiguration().loyaltyPointsPrice(),
        )
    }

    private fun getMarketConfiguration(): MarketConfiguration {
        // The configuration is looked up from appStorage.market on every call, so the fallback can
        // query it up to twice.
        return MarketConfigurationProvider.provideMarketConfiguration(
            appStorage.market
        )
    }

    fun loadZenvaRaBenefits(): Single<BenefitsWithDescriptions> {
        // combineBenefits runs once both sources succeed. The benefit source has no fallback, so
        // an error there fails the whole result.
        return Single.zip(
            loadPreferencesBenefits(),
            loadLoyaltyStatusWithFallback(),
            ::combineBenefits
        )
    }
}
