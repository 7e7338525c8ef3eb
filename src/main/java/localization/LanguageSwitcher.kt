package localization

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import language.AppLanguage

/** Sets the app's locale (per-app language) to the given language. */
object LanguageSwitcher {
    fun setLanguage(language: AppLanguage) =
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language.languageTag))
}
