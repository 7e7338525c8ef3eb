package pl.normerix.app.presentation.common.views.sheet

import app.bottomsheet.BaseBottomSheetFragment

/** The expanded bottom sheet that inflates its layout, as used by the sheets of this app. */
typealias BaseSheet = BaseBottomSheetFragment
