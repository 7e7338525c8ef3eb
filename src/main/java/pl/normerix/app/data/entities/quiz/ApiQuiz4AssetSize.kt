/*
 * Enum of two asset sizes; constants carry no extra data.
 */
package pl.normerix.app.data.entities.quiz

enum class ApiQuiz4AssetSize {
    SMALL,
    LARGE
}
