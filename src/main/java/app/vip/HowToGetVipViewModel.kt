/*
 * Builds the VIP benefit descriptions for the sheet. It uses the user's loyalty status and falls
 * back to site preferences.
 */
package app.vip

import androidx.lifecycle.ViewModel
import app.account.SitePreferencesRepository
import app.zenvara.LoyaltyStatusSync
import app.jalranix.BenefitDescriptionsBuilder
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.presentation.dashboard.zenvara.status.newstatus.MyStatusVipBenefitDescriptionsAdapter.BenefitDescription

class HowToGetVipViewModel(
    private val getBenefitsDescriptionsUseCase: BenefitDescriptionsBuilder,
    private val getLoyaltyProgramStatusUseCase: LoyaltyStatusSync,
    private val sitePreferencesStorage: SitePreferencesRepository,
) : ViewModel() {

    /**
     * If the fallback Single also fails, its error reaches the subscriber.
     */
    fun loadBenefits(): Single<List<BenefitDescription>> {
        // An exception thrown by getDescriptions inside this map also triggers the fallback below.
        // getPreferences() itself is called whenever loadBenefits runs, but its Single is
        // subscribed to only after the first one errors. The fallback always passes isVip = false.
        val loyaltyStatus = getLoyaltyProgramStatusUseCase.loadLoyaltyStatus()
            .map { loyaltyStatus ->
                getBenefitsDescriptionsUseCase.getDescriptions(
                    isVip = loyaltyStatus.isVip,
                    pointsForVip = loyaltyStatus.loyaltyPointsToVip,
                    pricePerDiamond = loyaltyStatus.loyaltyPricePerDiamond
                )
            }
		// Falls back to the site preferences when the loyalty status can't be loaded
		return loyaltyStatus.onErrorResumeWith(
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
