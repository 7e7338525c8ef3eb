package language

/** The app's languages, one a market, with the language tags of the market configurations. */
enum class AppLanguage(val languageTag: String) {
    POLISH("pl-PL"),
    CZECH("cs-CZ"),
    SLOVAK("sk-SK"),
}
