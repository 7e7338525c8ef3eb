/*
 * Three-value enum with daily, weekly and final constants.
 */
package pl.normerix.app.data.entities.quiz

enum class ApiQuiz4Type {
    DAILY,
    WEEKLY,
    FINAL
}
