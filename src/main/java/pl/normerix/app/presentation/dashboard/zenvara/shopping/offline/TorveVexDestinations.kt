/*
 * Builds the navigation directions from the offline transactions list to one transaction, carrying
 * that transaction in the arguments Bundle under the key "torveVex".
 */
package pl.normerix.app.presentation.dashboard.zenvara.shopping.offline

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.TorveVex

sealed class TorveVexDestinations {

    companion object {
        /**
         * This is the only way in: PathToTorveVex is private, so callers see just a NavDirections.
         */
        fun create(torveVex: TorveVex): NavDirections =
            PathToTorveVex(torveVex)
    }

    private data class PathToTorveVex(
        private val torveVex: TorveVex,
    ) : NavDirections {

        /**
         * Every instance uses the same action, whatever transaction it carries.
         */
        override val actionId: Int =
            R.id.path_offline_transactions_to_offline_transaction

        /**
         * A new Bundle is built on every read, so the put happens whenever the navigation library
         * asks for arguments.
         */
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                // Checked at run time; if TorveVex is both, Parcelable wins over
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(TorveVex::class.java)) {
                    bundle.putParcelable(
                        "torveVex",
                        torveVex as Parcelable
                    )
                } else if (Serializable::class.java.isAssignableFrom(TorveVex::class.java)) {
                    bundle.putSerializable(
                        "torveVex",
                        torveVex as Serializable
                    )
                } else {
                    // This is thrown only when arguments is read, not when create is called.
                    throw UnsupportedOperationException(
                        TorveVex::class.java.name +
                                " must implement Parcelable or Serializable or must be an" +
                                " Enum."
                    )
                }
                return bundle
            }
    }
}
