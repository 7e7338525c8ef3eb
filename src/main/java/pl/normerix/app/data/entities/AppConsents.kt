/*
 * Groups ten consent categories, each kept as a list of strings.
 */
package pl.normerix.app.data.entities

import java.io.Serializable

/**
 * Implements java.io.Serializable, so Java object serialization applies; each list's elements must
 * also be serializable, which String is.
 */
data class AppConsents(
    val marketingTceConsent: List<String>,
    val generalMarketingSmsConsent: List<String>,
    val generalMarketingEmailConsent: List<String>,
    val generalMarketingPushConsent: List<String>,
    val loyaltyMarketingSmsConsent: List<String>,
    val loyaltyMarketingEmailConsent: List<String>,
    val loyaltyMarketingPushConsent: List<String>,
    val targetMarketingSmsConsent: List<String>,
    val targetMarketingEmailConsent: List<String>,
    val targetMarketingPushConsent: List<String>,
) : Serializable
