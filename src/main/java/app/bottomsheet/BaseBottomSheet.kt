/*
 * Lets code refer to BaseBottomSheetFragment under the shorter name BaseBottomSheet.
 */
package app.bottomsheet

typealias BaseBottomSheet = BaseBottomSheetFragment
