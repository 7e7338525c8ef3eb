/*
 * Maps badge asset ids to badge kinds; mapValue scans every entry and returns null for an unknown
 * id.
 */
package pl.normerix.app.data.entities

enum class ProductVerticalBadges(
	val assetId: String,
) {
	NOVELTY("badges.search-novelty"),
	LOYAL_PROMOTION("badges.registered-promotion"),
	ONLY_IN_HEBE("badges.search-only-hebe");

	companion object {
		fun mapValue(id: String): ProductVerticalBadges? {
			return values().find { it.assetId == id }
		}
	}
}
