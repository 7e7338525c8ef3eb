/*
 * Dialog showing a message's title and body with up to three of its buttons. newInstance stores
 * the message in the fragment arguments and onCreateDialog reads it back, so the dialog can be
 * rebuilt from the arguments alone. Each button tap goes to ButtonFactory together with the
 * message, and each dismissal is announced to the rest of the SDK.
 */
package com.melvarel.sdk;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Shows a message (push or In-App message) as a dialog with its buttons, at most three.
 */
public class SMDialogFragment extends DialogFragment {

    static SMDialogFragment newInstance(InternalInAppMessage message) {
        SMDialogFragment fragment = new SMDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("Notification", message);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final InternalInAppMessage message = (InternalInAppMessage) requireArguments().getSerializable("Notification");
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(message.messageTitle)
                .setMessage(message.body);
        SMNotificationButton[] buttons = message.buttons;
        // With no buttons the dialog still gets one OK button, whose null listener just closes it.
        if (buttons == null || buttons.length == 0) {
            builder.setPositiveButton(android.R.string.ok, null);
        } else {
            final ButtonFactory factory = new ButtonFactory(requireContext());
            // AlertDialog has only three button slots, so index 0 becomes positive, 1 negative and
            // 2 neutral; with five buttons the last two are not shown.
            for (int i = 0; i < Math.min(3, buttons.length); i++) {
                final SMNotificationButton button = buttons[i];
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        factory.onButtonClick(button, message);
                    }
                };
                if (i == 0) {
                    builder.setPositiveButton(button.label, listener);
                } else if (i == 1) {
                    builder.setNegativeButton(button.label, listener);
                } else {
                    builder.setNeutralButton(button.label, listener);
                }
            }
        }
        return builder.create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        SMLog.i("SM_SDK", "Sending broadcast SMEventWillDismissNotification");
        // Dismissal is announced in two ways: as a local broadcast, and by posting null to the
        // dismissed-message event, where the value itself carries nothing and only the post
        // matters.
        SMLocalBroadcastManager.sendBroadcast(requireContext(), new Intent("SMEventWillDismissNotification"));
        SMManager.getInstance().getObserverManager().getDismissedMessageEvent().postValue(null);
    }
}
