/*
 * Card size; fromString ignores case and maps null or unknown text to LARGE.
 */
package pl.normerix.app.data.entities.quiz

enum class ScratchSize(val value: String) {
	SMALL("small"),
	LARGE("large"),
	;

	companion object {
		fun fromString(value: String?): ScratchSize {
			return when (value?.lowercase()) {
				"small" -> SMALL
				"large" -> LARGE
				else -> LARGE
			}
		}
	}
}
