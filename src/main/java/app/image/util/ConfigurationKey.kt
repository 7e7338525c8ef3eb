package app.image.util

import android.content.res.Configuration

/** The parts of a configuration that change how a resource resolves: night mode, density, locales. */
internal val Configuration.configurationKey: String
    get() = "${uiMode and Configuration.UI_MODE_NIGHT_MASK}-$densityDpi-${locales.toLanguageTags()}"
