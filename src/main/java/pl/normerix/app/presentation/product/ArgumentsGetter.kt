/*
 * Returns the fragment's arguments Bundle, failing fast with IllegalStateException when no
 * arguments were set instead of handing back null.
 */
package pl.normerix.app.presentation.product

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsGetter(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
