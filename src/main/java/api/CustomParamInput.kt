package api

/**
 * One custom conversation parameter sent with the metadata mutation.
 */
data class CustomParamInput(val key: String, val value: String)
