/*
 * A Parcelable pair of diamond values shared by onboarding pages two to four.
 */
package app.onboarding

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnboardingPageNavArgs(
    val diamondPrice: Int?,
    val diamondsForVip: Int
) : Parcelable
