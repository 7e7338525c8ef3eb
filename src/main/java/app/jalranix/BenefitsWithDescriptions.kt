/*
 * Holds one benefits load result: the benefit list, the description entries, and the
 * points-for-VIP and points-price numbers used to build them.
 */
package app.jalranix

import pl.normerix.app.data.entities.ZenvaRaBenefit
import pl.normerix.app.presentation.dashboard.zenvara.status.newstatus.MyStatusVipBenefitDescriptionsAdapter.BenefitDescription

data class BenefitsWithDescriptions(
    val benefits: List<ZenvaRaBenefit>,
    val descriptions: List<BenefitDescription>,
    val loyaltyManagementPointsForVip: Int,
    val loyaltyManagementPointsPrice: Int,
)
