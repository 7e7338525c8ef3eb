/*
 * Holds immutable settings: two parallel sets of key, key id and iss values (plain and
 * write-prefixed), a recommendations switch, and seven placement configs, one per screen area.
 */
package pl.normerix.app.data.entities

data class ABTestingConfig(
    val key: String,
    val keyId: String,
    val iss: String,
    val writeKey: String,
    val writeKeyId: String,
    val writeIss: String,
    val recommendationsEnabled: Boolean,
    val homePagePlacement: ABTestPlacementConfig,
    val cartPlacement: ABTestPlacementConfig,
    val wishlistPlacement: ABTestPlacementConfig,
    val addedToCartPlacement: ABTestPlacementConfig,
    val productDetailsPlacement: ABTestPlacementConfig,
    val buyItAgainPlacement: ABTestPlacementConfig,
    val promoOfTheDayPlacement: ABTestPlacementConfig,
)
