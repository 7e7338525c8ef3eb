package api

/**
 * The reply of the active and inactive mutations: only the list of errors, null when none.
 */
data class ActiveValue(val errors: List<ErrorItem>?)
