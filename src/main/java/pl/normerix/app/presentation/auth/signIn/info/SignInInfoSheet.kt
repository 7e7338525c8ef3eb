/*
 * Shows the sign-in info layout as a bottom sheet, with no further behaviour.
 */
package pl.normerix.app.presentation.auth.signIn.info

import app.bottomsheet.BaseBottomSheetFragment
import pl.normerix.app.R

internal class SignInInfoSheet : BaseBottomSheetFragment(R.layout.sheet_sign_in_info)
