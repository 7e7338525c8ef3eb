/*
 * Scratch kinds where every kind but STANDARD counts as a quiz; fromString ignores case and falls
 * back to STANDARD.
 */
package pl.normerix.app.data.entities.quiz

enum class ScratchType(val value: String) {
	STANDARD("standard"),
	DAILY("daily"),
	WEEKLY("weekly"),
	FINAL("final"),
	;

	fun isQuizType(): Boolean {
		return this != STANDARD;
	}

	companion object {
		fun fromString(value: String): ScratchType {
			return entries.find { it.value == value.lowercase() } ?: STANDARD
		}
	}
}
