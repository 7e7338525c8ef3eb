/*
 * Builds navigation directions to the send-result destination with one boolean "isError" argument.
 * Callers get them only through create, because Result is private. Equality and hashing use only
 * the flag, so two directions with the same flag compare equal.
 */
package pl.normerix.app.presentation.dashboard.zenvara.more.myRights

import android.os.Bundle
import androidx.navigation.NavDirections

abstract class PathToSendMyRightsResult {

    private class Result(private val isError: Boolean = false) : NavDirections {

        override val actionId: Int = 2131297819

        /**
         * Builds a new Bundle on every read, so changing one returned bundle does not affect later
         * reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isError", isError)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            other as Result

            return isError == other.isError
        }

        override fun hashCode(): Int {
            return isError.hashCode()
        }

        override fun toString(): String {
            return "PathToSendMyRightsResult(isError=$isError)"
        }
    }

    companion object {
        fun create(isError: Boolean): NavDirections = Result(isError)
    }
}
