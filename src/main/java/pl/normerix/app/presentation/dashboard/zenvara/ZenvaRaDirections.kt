/*
 * Builds the Navigation component's NavDirections objects that callers hand to
 * NavController.navigate to leave the screen. Each companion factory returns either an
 * ActionOnlyNavDirections for actions that take no arguments, or a private data class that holds
 * the arguments. Each of those classes pairs a fixed actionId with an arguments getter that builds
 * a new Bundle on every read. The getter picks putParcelable or putSerializable by checking the
 * argument's declared class. The Bundle keys must match the names the destination reads, so
 * renaming a key here changes what the target screen receives.
 */
package pl.normerix.app.presentation.dashboard.zenvara

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.ChatSetupData
import pl.normerix.app.data.entities.LoyaltyProgramStatus
import pl.normerix.app.data.entities.LoyaltyVipCoupon
import pl.normerix.app.presentation.deeplink.MoreDeepLink
import pl.normerix.app.presentation.deeplink.StoresDeepLink
import pl.normerix.app.presentation.deeplink.VouchersDeepLink
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/** Navigation directions that lead away from the My Hebe screen. */
sealed class ZenvaRaDirections {
    /**
     * The factories are the only way to create the private classes from outside. An
     * ActionOnlyNavDirections carries just an action id and an empty arguments Bundle.
     */
    companion object {
        fun toAbout(): NavDirections {
            return ActionOnlyNavDirections(R.id.toPathAbout)
        }

        fun toAccount(): NavDirections {
            return ActionOnlyNavDirections(R.id.toPathAccount)
        }

        /**
         * The chat setup is required, and PathToChat stores it unchanged until the Bundle is
         * built.
         */
        fun toChat(chatSetupData: ChatSetupData): NavDirections {
            return PathToChat(chatSetupData)
        }

        fun toHelp(): NavDirections {
            return ActionOnlyNavDirections(R.id.toPathHelp)
        }

        /**
         * A null status is allowed, and it is written into the Bundle as a null value under
         * "loyaltyStatus".
         */
        fun toLoyaltyHistory(loyaltyStatus: LoyaltyProgramStatus?): NavDirections {
            return PathToLoyaltyHistory(loyaltyStatus)
        }

        /**
         * With the default, toMore() yields a Bundle whose "deepLink" key maps to null, not a
         * Bundle without the key.
         */
        fun toMore(deepLink: MoreDeepLink? = null): NavDirections {
            return PathToMore(deepLink)
        }

        /**
         * The default of true reaches the destination as storesEnabled=true unless a caller passes
         * false.
         */
        fun toMyShopping(storesEnabled: Boolean = true): NavDirections {
            return PathToMyShopping(storesEnabled)
        }

        fun toMyStatusVip(status: LoyaltyProgramStatus?): NavDirections {
            return PathToMyStatusVip(status)
        }

        fun toOffers(): NavDirections {
            return ActionOnlyNavDirections(R.id.toPathOffers)
        }

        /**
         * Unlike toMyStatusVip, this method demands a non-null status, so the "status" argument
         * can never be null on this path.
         */
        fun toOnboarding(status: LoyaltyProgramStatus): NavDirections {
            return PathToOnboarding(status)
        }

        fun toOrders(): NavDirections {
            return ActionOnlyNavDirections(R.id.toPathOrders)
        }

        fun toPoints(): NavDirections {
            return ActionOnlyNavDirections(R.id.toPathPoints)
        }

        fun toReturns(): NavDirections {
            return ActionOnlyNavDirections(R.id.toPathReturns)
        }

        fun toRewards(): NavDirections {
            return ActionOnlyNavDirections(R.id.toPathRewards)
        }

        fun toSettings(): NavDirections {
            return ActionOnlyNavDirections(R.id.toPathSettings)
        }

        fun toStores(deepLink: StoresDeepLink? = null): NavDirections {
            return PathToStores(deepLink)
        }

        fun toVipCouponDetails(coupon: LoyaltyVipCoupon): NavDirections {
            return PathToVipCouponDetails(coupon)
        }

        /**
         * For example, toVipCoupons(null) gives a Bundle with status=null and
         * isVouchersDeepLink=false.
         */
        fun toVipCoupons(status: LoyaltyProgramStatus?, isVouchersDeepLink: Boolean = false): NavDirections {
            return PathToVipCoupons(status, isVouchersDeepLink)
        }

        /**
         * This vouchers factory builds a PathToCoupons, so it fires the pathToCoupons action even
         * though the method is named for vouchers.
         */
        fun toVouchers(deepLink: VouchersDeepLink? = null): NavDirections {
            return PathToCoupons(deepLink)
        }

        /**
         * These later actions use ids that start with pathTo rather than toPath, and each id must
         * exist in R.id for this file to compile.
         */
        fun toNotificationPromo(): NavDirections {
            return ActionOnlyNavDirections(R.id.pathToNotificationPromo)
        }

        fun toData(): NavDirections {
            return ActionOnlyNavDirections(R.id.pathToData)
        }

        fun toDesign(): NavDirections {
            return ActionOnlyNavDirections(R.id.pathToDesign)
        }

        fun toNotifications(): NavDirections {
            return ActionOnlyNavDirections(R.id.pathToNotifications)
        }

        fun toCountrySelection(): NavDirections {
            return ActionOnlyNavDirections(R.id.pathToCountrySelection)
        }

        fun toNotificationPermission(): NavDirections {
            return ActionOnlyNavDirections(R.id.pathToNotificationPermission)
        }
    }

    /**
     * The class is private, so only toChat can create it. Equality comes from data class rules and
     * compares the chatSetupData value.
     */
    private data class PathToChat(
        private val chatSetupData: ChatSetupData,
    ) : NavDirections {
        override val actionId: Int = R.id.pathToChat

        /**
         * Because the getter builds a new Bundle on each read, edits to a returned Bundle are not
         * seen by the next read.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check uses the declared class ChatSetupData, not the runtime object, so
                // every call takes the same branch. Parcelable is tested first, so a type that
                // implements both interfaces is stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(ChatSetupData::class.java)) {
                    result.putParcelable("chatSetupData", this.chatSetupData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ChatSetupData::class.java)) {
                    result.putSerializable("chatSetupData", this.chatSetupData as Serializable)
                } else {
                    // The failure shows up when arguments is read at navigation time, not when
                    // toChat builds the object.
                    throw UnsupportedOperationException("${ChatSetupData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Unlike the chat and loyalty paths, this getter has no else branch. If VouchersDeepLink
     * implements neither interface, the getter returns an empty Bundle with no "deepLink" key.
     */
    private data class PathToCoupons(
        private val deepLink: VouchersDeepLink? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.pathToCoupons

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(VouchersDeepLink::class.java)) {
                    // Casting null to Parcelable? succeeds, so a null deepLink is still stored
                    // under the key as a null value.
                    result.putParcelable("deepLink", this.deepLink as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(VouchersDeepLink::class.java)) {
                    result.putSerializable("deepLink", this.deepLink as Serializable?)
                }
                return result
            }
    }

    /**
     * This class and the status-based classes below keep the throwing else branch, so an
     * unsupported LoyaltyProgramStatus type fails at navigation time.
     */
    private data class PathToLoyaltyHistory(
        private val loyaltyStatus: LoyaltyProgramStatus?,
    ) : NavDirections {
        override val actionId: Int = R.id.pathToLoyaltyHistory

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LoyaltyProgramStatus::class.java)) {
                    result.putParcelable("loyaltyStatus", this.loyaltyStatus as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LoyaltyProgramStatus::class.java)) {
                    result.putSerializable("loyaltyStatus", this.loyaltyStatus as Serializable?)
                } else {
                    throw UnsupportedOperationException("${LoyaltyProgramStatus::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Same pattern as PathToCoupons: a null default, and no else branch if the type is neither
     * Parcelable nor Serializable.
     */
    private data class PathToMore(
        private val deepLink: MoreDeepLink? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.pathToMore

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(MoreDeepLink::class.java)) {
                    result.putParcelable("deepLink", this.deepLink as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(MoreDeepLink::class.java)) {
                    result.putSerializable("deepLink", this.deepLink as Serializable?)
                }
                return result
            }
    }

    /**
     * A Boolean goes straight into the Bundle with putBoolean, so no interface check or cast is
     * needed.
     */
    private data class PathToMyShopping(
        private val storesEnabled: Boolean = true,
    ) : NavDirections {
        override val actionId: Int = R.id.pathToMyShopping

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("storesEnabled", this.storesEnabled)
                return result
            }
    }

    /**
     * Both this class and PathToOnboarding use the key "status", but this one accepts null.
     */
    private data class PathToMyStatusVip(
        private val status: LoyaltyProgramStatus?,
    ) : NavDirections {
        override val actionId: Int = R.id.pathToMyStatusVip

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LoyaltyProgramStatus::class.java)) {
                    result.putParcelable("status", this.status as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LoyaltyProgramStatus::class.java)) {
                    result.putSerializable("status", this.status as Serializable?)
                } else {
                    throw UnsupportedOperationException("${LoyaltyProgramStatus::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The non-null casts here match the non-null field, so no null value is ever written under
     * "status" from this path.
     */
    private data class PathToOnboarding(
        private val status: LoyaltyProgramStatus,
    ) : NavDirections {
        override val actionId: Int = R.id.pathToOnboarding

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LoyaltyProgramStatus::class.java)) {
                    result.putParcelable("status", this.status as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LoyaltyProgramStatus::class.java)) {
                    result.putSerializable("status", this.status as Serializable)
                } else {
                    throw UnsupportedOperationException("${LoyaltyProgramStatus::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The stores deep link follows the optional, no-throw pattern, so a null or unsupported
     * StoresDeepLink never stops navigation.
     */
    private data class PathToStores(
        private val deepLink: StoresDeepLink? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.pathToStores

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(StoresDeepLink::class.java)) {
                    result.putParcelable("deepLink", this.deepLink as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(StoresDeepLink::class.java)) {
                    result.putSerializable("deepLink", this.deepLink as Serializable?)
                }
                return result
            }
    }

    /**
     * The coupon is required, and the cast has no question mark, matching the non-null field.
     */
    private data class PathToVipCouponDetails(
        private val coupon: LoyaltyVipCoupon,
    ) : NavDirections {
        override val actionId: Int = R.id.pathToVipCouponDetails

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LoyaltyVipCoupon::class.java)) {
                    result.putParcelable("coupon", this.coupon as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LoyaltyVipCoupon::class.java)) {
                    result.putSerializable("coupon", this.coupon as Serializable)
                } else {
                    throw UnsupportedOperationException("${LoyaltyVipCoupon::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Two arguments are written to one Bundle, and the order of the two puts does not matter
     * because they use different keys.
     */
    private data class PathToVipCoupons(
        private val status: LoyaltyProgramStatus?,
        private val isVouchersDeepLink: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.pathToVipCoupons

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LoyaltyProgramStatus::class.java)) {
                    result.putParcelable("status", this.status as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LoyaltyProgramStatus::class.java)) {
                    result.putSerializable("status", this.status as Serializable?)
                } else {
                    throw UnsupportedOperationException("${LoyaltyProgramStatus::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // The boolean is written after the status branch, so it is only reached when that
                // branch does not throw.
                result.putBoolean("isVouchersDeepLink", this.isVouchersDeepLink)
                return result
            }
    }
}
