/*
 * Supplies a factory lambda that builds a new empty Bundle on each call.
 */
package app.bundle

import android.os.Bundle

fun getBundleFactory(): () -> Bundle = { Bundle() }
