package app.vip

import androidx.lifecycle.ViewModel
import app.account.SitePreferencesRepository
import app.zenvara.LoyaltyStatusSync
import app.jalranix.BenefitDescriptionsBuilder
import io.reactivex.rxjava3.core.Single

class HowToGetVipViewModel(
    private val getBenefitsDescriptionsUseCase: BenefitDescriptionsBuilder,
    private val getLoyaltyProgramStatusUseCase: LoyaltyStatusSync,
    private val sitePreferencesStorage: SitePreferencesRepository,
) : ViewModel() {

    fun loadBenefits(): Single<out List<*>> {
        val loyaltyStatus = getLoyaltyProgramStatusUseCase.loadLoyaltyStatus()
            .map { loyaltyStatus ->
                getBenefitsDescriptionsUseCase.getDescriptions(
                    isVip = loyaltyStatus.isVip,
                    pointsForVip = loyaltyStatus.loyaltyPointsToVip,
                    pricePerDiamond = loyaltyStatus.loyaltyPricePerDiamond
                )
            }
		// Falls back to the site preferences when the loyalty status can't be loaded
		return loyaltyStatus.onErrorResumeNext(
			sitePreferencesStorage.getPreferences()
				.map { sitePreferences ->
					getBenefitsDescriptionsUseCase.getDescriptions(
						isVip = false,
						pointsForVip = sitePreferences.loyaltyManagementPointsForVip,
						pricePerDiamond = sitePreferences.loyaltyManagementPointsPrice
					)
				}
		)
    }
}
