package com.melvarel.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;

import java.util.Hashtable;

/**
 * Builds dialog buttons, sizes them and runs their click actions.
 */
class ButtonFactory {

    //region properties

    /* package */
    Context context;

    //endregion

    //region constructor

    public ButtonFactory(Context context) {
        this.context = context;
    }

    //endregion

    //region methods


    DeviceManager getDeviceManager() {
        return new DeviceManager(context);
    }

    SMEventButtonClick createButtonClickEvent(String buttonId, String buttonLabel, String messageId,
                                                         BaseMessage.LogicalType logicalType, Hashtable<String, String> messageCustomFields, Hashtable<String, String> buttonCustomFields) {
        return new SMEventButtonClick(buttonId, buttonLabel, messageId, logicalType, messageCustomFields, buttonCustomFields);
    }

    SMManager getSMManager() {
        return SMManager.getInstance();
    }

    /**
     * Create a button to display as layout view using the button style.
     *
     * @param buttonLayoutId Layout resource id
     * @param inflater       Layout inflater
     * @param button         Current button
     * @param parameters     Data of the current message
     * @param fragment       Base dialog fragment
     * @return The generate button
     */
    public Button createButton(@LayoutRes int buttonLayoutId, LayoutInflater inflater, final SMNotificationButton button, final BaseMessage parameters, final DialogFragment fragment) {
        // Create button
        Button btn = (Button) inflater.inflate(buttonLayoutId, null);
        // Set the button id
        btn.setId(button.id.hashCode());
        // Set the button label
        btn.setText(button.label);
        // Add on button click listener
        btn.setOnClickListener(new View.OnClickListener() {
            // Runs the button action before dismissing; a null fragment means there is nothing to
            // dismiss.
            @Override
            public void onClick(View view) {
                onButtonClick(button, parameters);
                if (fragment != null) {
                    // Dismiss base dialog fragment
                    fragment.dismiss();
                }
            }
        });
        return btn;
    }

    /**
     * Get style helper
     *
     * @return a new style helper
     */
    StyleHelper getStyleHelper() {
        return new StyleHelper();
    }

    WebServiceManager getWebServiceManager() {
        return new WebServiceManager(context);
    }

    /**
     * Calculate button maximum widths based on dialog widths and text label.
     *
     * @param buttonLayoutId Layout resource id
     * @param inflater       Layout inflater
     * @param dialogWidth    Dialog widths
     * @param buttons        List of buttons
     * @return float[]{0:dialog widths, 1:button layout widths}
     */
    public float[] getButtonMaxWidths(@LayoutRes int buttonLayoutId, LayoutInflater inflater, float dialogWidth, SMNotificationButton[] buttons, @StyleRes int buttonOneStyle, @StyleRes int buttonStyle) {
        // Create style helper
        StyleHelper styleHelper = getStyleHelper();
        // Create button one style
        Button btn = (Button) inflater.inflate(buttonLayoutId, null);
        // Get button one text paint
        final Paint paint = btn.getPaint();
        // Find the button maximum length
        float btnMaxLength = 0;
        // Define default length
        int defLength = 0;
        // Absorb 35 px
        int absorb = 35;
        // Create width container
        // 0: dialog widths
        // 1: button layout widths
        float[] widthContainer = {0, 0};
        // Determine dialog widths
        int dialogBtnPadding = styleHelper.getStyledDimension(context, android.R.attr.padding, buttonOneStyle, defLength);
        int dialogBtnPaddingStart = styleHelper.getStyledDimension(context, android.R.attr.paddingLeft, buttonOneStyle, defLength);
        int dialogBtnPaddingEnd = styleHelper.getStyledDimension(context, android.R.attr.paddingRight, buttonOneStyle, defLength);
        int dialogBtnMargin = styleHelper.getStyledDimension(context, android.R.attr.layout_margin, buttonOneStyle, defLength);
        int dialogBtnMarginStart = styleHelper.getStyledDimension(context, android.R.attr.layout_marginLeft, buttonOneStyle, defLength);
        int dialogBtnMarginEnd = styleHelper.getStyledDimension(context, android.R.attr.layout_marginRight, buttonOneStyle, defLength);
        // A non-zero uniform margin or padding replaces the start/end pair. Example: width 600,
        // marginStart and marginEnd 10 and padding 8 give 600 - 20 - 16 = 564, halved to 282
        // below.
        float dialogRealWidths = dialogWidth - (dialogBtnMargin > 0 ? (dialogBtnMargin * 2) : (dialogBtnMarginStart + dialogBtnMarginEnd)) - (dialogBtnPadding > 0 ? (dialogBtnPadding * 2) : (dialogBtnPaddingStart + dialogBtnPaddingEnd));
        widthContainer[0] = (dialogRealWidths / 2);
        // Determine the approximate button layout widths
        int btnPadding = styleHelper.getStyledDimension(context, android.R.attr.padding, buttonStyle, defLength);
        int btnPaddingStart = styleHelper.getStyledDimension(context, android.R.attr.paddingLeft, buttonStyle, defLength);
        int btnPaddingEnd = styleHelper.getStyledDimension(context, android.R.attr.paddingRight, buttonStyle, defLength);
        int btnMargin = styleHelper.getStyledDimension(context, android.R.attr.layout_margin, buttonStyle, defLength);
        int btnMarginStart = styleHelper.getStyledDimension(context, android.R.attr.layout_marginLeft, buttonStyle, defLength);
        int btnMarginEnd = styleHelper.getStyledDimension(context, android.R.attr.layout_marginRight, buttonStyle, defLength);
        // The width needed is the widest label plus a fixed 35 px; with no buttons the maximum
        // stays 0.
        for (SMNotificationButton button : buttons) {
            // Calculate the button length
            float btnLength = paint.measureText(button.label) + absorb;
            if (btnLength > btnMaxLength) {
                btnMaxLength = btnLength;
            }
        }
        // Same override rule as above. Example: a 100 px label plus 35 gives 135, paddingStart/End
        // of 12 each bring it to 159, and a margin of 4 adds 8 for 167.
        float btnRealWidths = btnMaxLength + (btnPadding > 0 ? (btnPadding * 2) : (btnPaddingStart + btnPaddingEnd)) + (btnMargin > 0 ? (btnMargin * 2) : (btnMarginStart + btnMarginEnd));
        widthContainer[1] = btnRealWidths;
        return widthContainer;
    }

    /**
     * Perform button click, dispatch SMEventButtonClicked and others.
     *
     * @param btn the current button
     */
    public void onButtonClick(SMNotificationButton btn, BaseMessage message) {
        WebServiceManager wsManager = getWebServiceManager();
        DeviceManager devManager = getDeviceManager();
        // The "#" id suppresses only the click event; the action and the SMEventButtonClicked
        // broadcast below still run.
        if (!btn.id.equals("#"))
            wsManager.sendEvent(createButtonClickEvent(btn.id, btn.label, message.messageId, message.logicalType, message.data, btn.data));
        // Action codes 4 and 13 both open the value as a URL; any code not listed performs no
        // action.
        switch (btn.action) {
            case 1:
                devManager.dialPhone(btn.value);
                break;
            case 2:
                devManager.sendSms(btn.value);
                break;
            case 3:
                devManager.sendEmail(btn.value);
                break;
            case 4:
            case 13:
                devManager.openUrl(btn.value);
                break;
            case 5:
                devManager.openApp(btn.value);
                break;
            case 6:
                String packageName;
                // A null or empty value opens the store page of this app's own package.
                if (btn.value != null && !btn.value.equals("")) {
                    packageName = btn.value;
                } else {
                    packageName = context.getPackageName();
                }
                devManager.openPlayStore(packageName);
                break;
            case 7:
                // The button value is used as the broadcast action and is also posted to
                // observers.
                Intent intent = new Intent(btn.value);
                SMLog.i("SM_SDK", "Sending broadcast " + btn.value);
                SMLocalBroadcastManager.sendBroadcast(context, intent);
                getSMManager().getObserverManager().getEventEvent().postValue(btn.value);
                break;
            case 8:
            case 9:
            case 10:
                Intent intentNotif;
                // Only notification messages can open SMResponseActivity; for other messages,
                // codes 8-10 do nothing.
                if (message instanceof NotificationMessage) {
                    intentNotif = new Intent(context, SMResponseActivity.class);
                    intentNotif.putExtra("Notification", ((NotificationMessage) message));
                    intentNotif.putExtra("NotificationButtonID", btn.id);
                    context.startActivity(intentNotif);
                }
                break;
            case 11:
                devManager.openWalletPass(btn.value);
                break;
        }
        // Sent for every click, whatever the action code.
        Intent intentButton = new Intent("SMEventButtonClicked");
        intentButton.putExtra("SMDataButton", btn);
        SMLog.i("SM_SDK", "Sending broadcast SMEventButtonClicked");
        SMLocalBroadcastManager.sendBroadcast(context, intentButton);
        getSMManager().getObserverManager().getClickedButtonEvent().postValue(btn);
    }


    //endregion
}
