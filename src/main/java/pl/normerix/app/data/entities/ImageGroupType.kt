/*
 * Ties each image group to the string code for its high-resolution image set.
 */
package pl.normerix.app.data.entities

enum class ImageGroupType(
    val value: String
) {
    PL("hi-res"),
    CZ("hi-res-cz"),
    SK("hi-res-sk");

    companion object {

        /**
         * Matching is exact, so "hi-res-sk" gives SK, while null or any unmatched code gives PL.
         */
        fun getType(code: String?): ImageGroupType {
            return values().firstOrNull {
                code == it.value
            } ?: PL
        }
    }
}
