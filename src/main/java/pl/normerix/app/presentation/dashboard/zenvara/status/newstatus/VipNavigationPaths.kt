/*
 * Builds navigation directions for two VIP destinations: a how-to-get-VIP sheet carrying a
 * LoyaltyProgramStatus and a VIP chat carrying ChatSetupData. The Factory companion returns both
 * as NavDirections, so the concrete path classes stay private. Each path has a fixed actionId and
 * builds a new Bundle each time arguments is read. That Bundle holds the single value under a
 * fixed key, as a Parcelable when the type implements it and otherwise as a Serializable. The
 * check is made on the class and not the instance, so the same branch runs on every call.
 */
package pl.normerix.app.presentation.dashboard.zenvara.status.newstatus

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.data.entities.ChatSetupData
import pl.normerix.app.data.entities.LoyaltyProgramStatus
import androidx.navigation.NavDirections

/**
 * Abstract and with no members of its own, so it only groups the Factory and the private path
 * classes.
 */
abstract class VipNavigationPaths {

    companion object Factory {

        /**
         * Returns the NavDirections interface, so callers never touch the private path classes.
         */
        fun howToGetVipSheetPath(status: LoyaltyProgramStatus): NavDirections {
            return VipNavigationPaths.PathToHowToGetVipSheet(status)
        }
        /**
         * The returned arguments hold chatSetupData under the key "chatSetupData".
         */
        fun chatVipPath(chatSetupData: ChatSetupData): NavDirections {
            return VipNavigationPaths.PathToChatVip(chatSetupData)
        }
    }

    /**
     * As a data class, two paths built from equal statuses compare equal.
     */
    private data class PathToHowToGetVipSheet(private val status: LoyaltyProgramStatus) :
        NavDirections {

        /**
         * Handed out as actionId alongside the Bundle from arguments.
         */
        override val actionId: Int = 2131297757

        override val arguments: Bundle get() {
            val arguments = Bundle()
            // Parcelable is checked first, so a type that implements both interfaces is stored
            // with putParcelable.
            if (Parcelable::class.java .isAssignableFrom(LoyaltyProgramStatus::class.java)) {
                val value = this@PathToHowToGetVipSheet.status
                arguments.putParcelable("status",
                    value as Parcelable
                )
            } else {
                // A type with neither interface fails only when arguments is read, not when the path
                // is built. Enums already implement Serializable.
                if (!Serializable::class.java .isAssignableFrom(LoyaltyProgramStatus::class.java)) {
                    throw UnsupportedOperationException("${LoyaltyProgramStatus::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                val value = this@PathToHowToGetVipSheet.status
                arguments.putSerializable("status",
                    value as Serializable
                )
            }
            return arguments
        }
    }
    private data class PathToChatVip(private val chatSetupData: ChatSetupData) :
        NavDirections {

        override val actionId: Int = 2131297733

        /**
         * Follows the same steps as the sheet path's arguments, under the key "chatSetupData". A
         * ChatSetupData type with neither interface throws UnsupportedOperationException only when
         * arguments is read.
         */
        override val arguments: Bundle get() {
            val arguments = Bundle()
            if (Parcelable::class.java .isAssignableFrom(ChatSetupData::class.java)) {
                val value = this@PathToChatVip.chatSetupData
                arguments.putParcelable("chatSetupData",
                    value as Parcelable
                )
            } else {
                if (!Serializable::class.java .isAssignableFrom(ChatSetupData::class.java)) {
                    throw UnsupportedOperationException("${ChatSetupData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                val value = this@PathToChatVip.chatSetupData
                arguments.putSerializable("chatSetupData",
                    value as Serializable
                )
            }
            return arguments
        }
    }
}
