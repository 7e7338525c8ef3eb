package app.media

/**
 * How much of the consultant's name the chat shows above the consultant's messages.
 */
enum class ConsultantNameMode {
    HIDDEN,
    FIRST_NAME,
    FULL_NAME,
}
