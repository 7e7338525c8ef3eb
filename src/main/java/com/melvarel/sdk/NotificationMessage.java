package com.melvarel.sdk;

import android.os.Bundle;

import androidx.work.Data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * A push as it arrives in the extras of the push intent. Every value is a string: "id", "title",
 * "body", "type" (SMMessageType value), "displayType" (a DisplayType name), "buttons" and
 * "mainButton" (JSON, see InternalInAppMessage.parseButton), "link", "sound", "mediaUrl",
 * "mediaType", "data" (JSON object). An encrypted push has "encrypted" = "1", its title and body in
 * Base64 AES and its IV in "iv"; they are decrypted with the device's security key.
 */
class NotificationMessage extends InternalInAppMessage {

    enum DisplayType {
        ShowDialog,
        NotificationOnly,
        Hidden
    }

    /**
     * null: the message is shown when the notification itself is tapped.
     */
    DisplayType displayType;

    SMNotificationButton mainButton;

    String link;

    String sound;

    String mediaUrl;

    String mediaType;

    /**
     * Encrypted and not readable yet: the security key must be fetched first.
     */
    boolean needsDecryption;

    NotificationMessage(Bundle bundle) {
        this.messageId = bundle.getString("id", "");
        String title = bundle.getString("title", "");
        String body = bundle.getString("body", "");
        if ("1".equals(bundle.getString("encrypted"))) {
            try {
                CryptographyHelper helper = new CryptographyHelper();
                helper.initDecryption(SMManager.encryptionKey, bundle.getString("iv"));
                title = helper.decrypt(title);
                body = helper.decrypt(body);
                // Without a key the helper hands the text back unchanged.
                needsDecryption = SMManager.encryptionKey == null || SMManager.encryptionKey.isEmpty();
            } catch (Exception e) {
                needsDecryption = true;
                SMLog.e("SM_SDK", "Error while decrypting the push", e);
            }
        }
        this.title = this.messageTitle = title;
        this.message = this.body = body;
        this.logicalType = LogicalType.push;
        this.receptionDate = System.currentTimeMillis();
        try {
            String type = bundle.getString("type");
            this.messageType = type == null ? SMMessageType.Alert : SMMessageType.fromInteger(Integer.parseInt(type));
        } catch (Exception e) {
            SMLog.e("SM_SDK", "Error while reading the push type", e);
        }
        try {
            String displayType = bundle.getString("displayType");
            this.displayType = displayType == null ? null : DisplayType.valueOf(displayType);
        } catch (Exception e) {
            SMLog.e("SM_SDK", "Error while reading the push display type", e);
        }
        try {
            String buttons = bundle.getString("buttons");
            this.buttons = buttons == null ? null : parseButtons(new JSONArray(buttons));
            String mainButton = bundle.getString("mainButton");
            this.mainButton = mainButton == null ? null : parseButton(new JSONObject(mainButton), new SMNotificationButton());
            String data = bundle.getString("data");
            this.data = data == null ? null : parseData(new JSONObject(data));
        } catch (Exception e) {
            SMLog.e("SM_SDK", "Error while reading the push", e);
        }
        this.link = bundle.getString("link");
        this.sound = bundle.getString("sound");
        this.mediaUrl = bundle.getString("mediaUrl");
        this.mediaType = bundle.getString("mediaType");
    }

    NotificationMessage(Data data) {
        this(extractExtras(data));
    }

    /**
     * The string extras of the push, for a worker's input.
     */
    static Data.Builder createDataBuilder(Bundle bundle) {
        Data.Builder builder = new Data.Builder();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) {
                builder.putString(key, (String) value);
            }
        }
        return builder;
    }

    /**
     * The push extras back from a worker's input.
     */
    static Bundle extractExtras(Data data) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : data.getKeyValueMap().entrySet()) {
            if (entry.getValue() instanceof String) {
                bundle.putString(entry.getKey(), (String) entry.getValue());
            }
        }
        return bundle;
    }
}
