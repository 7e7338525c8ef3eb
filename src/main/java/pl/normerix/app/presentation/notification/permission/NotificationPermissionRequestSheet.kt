/*
 * Shows a bottom sheet that asks whether to request notification permission, and reports the
 * outcome as a navigation result. Both buttons and the automatic skip path write a
 * NotificationPermissionState under one key, the enum class's simple name, so whoever receives the
 * result must read that same key.
 */
package pl.normerix.app.presentation.notification.permission

import android.os.Build
import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.areNotificationsEnabled
import app.ui.extensions.putNavResult
import app.notifications2.NotificationPermissionState
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetCartNotificationPermissionRequestBinding
import app.viewbinding.viewBinding

class NotificationPermissionRequestSheet :
    BaseBottomSheetFragment(R.layout.sheet_cart_notification_permission_request) {
    private val binding by viewBinding(SheetCartNotificationPermissionRequestBinding::bind)

    /**
     * Writes DO_NOT_ASK_NOW under the shared key, then closes the sheet.
     */
    private val doNotAskListener = View.OnClickListener {
        putNavResult(
            key = NotificationPermissionState::class.simpleName!!,
            value = NotificationPermissionState.DO_NOT_ASK_NOW
        )
        dismiss()
    }

    private val askListener = View.OnClickListener {
        putNavResult(
            key = NotificationPermissionState::class.simpleName!!,
            value = NotificationPermissionState.ASK
        )
        dismiss()
    }

    private fun setupView() {
        // Android 13 (TIRAMISU) is the first version with a runtime notification permission, so
        // older devices have nothing to ask. Devices where notifications are already on also have
        // nothing to ask. Both cases close the sheet at once and report the single value LOW_API.
        if (areNotificationsEnabled() || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            dismiss()
            putNavResult(
                key = NotificationPermissionState::class.simpleName!!,
                value = NotificationPermissionState.LOW_API
            )
        }
        // The branch above does not return, so the listeners are still attached when the sheet is
        // closing.
        binding.actionButton.setOnClickListener(askListener)
        binding.button.setOnClickListener(doNotAskListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }
}
