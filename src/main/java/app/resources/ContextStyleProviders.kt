package app.resources

import android.content.Context
import config.ColorsConfigurationProvider
import config.StringsConfigurationProvider

/** Default chat colours read from the theme of [context]. */
class ContextColorsProvider(val context: Context) : ColorsConfigurationProvider

/** Default chat texts read from the string resources of [context]. */
class ContextStringsProvider(val context: Context) : StringsConfigurationProvider
