package pl.normerix.app.data.entities

import kotlinx.parcelize.Parcelize

/**
 * Contact section item of the FAQ list.
 * @param isLoading Whether a loader should be shown.
 */
@Parcelize
data class FaqContactSection(
    var isLoading: Boolean = false
) : FaqItem
