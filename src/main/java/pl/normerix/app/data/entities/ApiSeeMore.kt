/*
 * Describes the see-more fields an entity exposes, every one of them nullable.
 */
package pl.normerix.app.data.entities

interface ApiSeeMore {
    val seeMoreCategory: String?
    val seeMoreProducts: List<String>?
    val seeMorePromotion: String?
    val seeMoreRecommender: String?
    val seeMoreText: String?
}
