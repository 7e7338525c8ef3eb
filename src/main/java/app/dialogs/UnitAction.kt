/*
 * A shared do-nothing lambda, visible only in this module, for () -> Unit callback parameters.
 */
package app.dialogs

internal val lazyUnit: () -> Unit = {}
