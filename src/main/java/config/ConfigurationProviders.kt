package config

/** Where the chat's default colours come from (see app.resources.ContextColorsProvider). */
interface ColorsConfigurationProvider

/** Where the chat's default texts come from (see app.resources.ContextStringsProvider). */
interface StringsConfigurationProvider
