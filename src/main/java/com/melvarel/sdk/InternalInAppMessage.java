/*
 * Reads an In-App message with org.json's opt methods, so a missing field gets an empty string,
 * zero or the Alert type instead of failing. The static button and data parsers are shared with
 * NotificationMessage for the push's JSON fields.
 */
package com.melvarel.sdk;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * The fields shared by pushes and In-App messages. An In-App message is read from the JSON the
 * server sends: {"id", "title", "body", "type" (SMMessageType value), "buttons", "data", "markers",
 * "creationDate", "expirationDate"}.
 */
class InternalInAppMessage extends BaseMessage {

    String messageTitle = "";

    String body = "";

    SMNotificationButton[] buttons;

    SMMapMarker[] markers;

    SMMessageType messageType = SMMessageType.Alert;

    long receptionDate;

    long creationDate;

    long expirationDate;

    InternalInAppMessage() {
    }

    InternalInAppMessage(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            this.messageId = obj.optString("id");
            // BaseMessage's title and this class's messageTitle get the same string; message and
            // body below work the same way.
            this.title = this.messageTitle = obj.optString("title");
            this.message = this.body = obj.optString("body");
            // A missing type falls back to Alert's value; any other number goes to fromInteger as
            // it is.
            this.messageType = SMMessageType.fromInteger(obj.optInt("type", SMMessageType.Alert.getValue()));
            this.buttons = parseButtons(obj.optJSONArray("buttons"));
            this.data = parseData(obj.optJSONObject("data"));
            if (obj.has("markers")) {
                // If "markers" is present but not an array, getJSONArray throws, and the catch
                // below leaves the dates, logical type and reception date at their defaults.
                this.markers = new Gson().fromJson(obj.getJSONArray("markers").toString(), SMMapMarker[].class);
            }
            this.creationDate = obj.optLong("creationDate");
            this.expirationDate = obj.optLong("expirationDate");
            this.logicalType = LogicalType.inAppMessage;
            // The device's clock at parsing time, not a server value.
            this.receptionDate = System.currentTimeMillis();
        } catch (Exception e) {
            SMLog.e("SM_SDK", "Error while parsing the In-App message", e);
        }
    }

    static SMNotificationButton[] parseButtons(JSONArray json) {
        if (json == null) {
            return null;
        }
        SMNotificationButton[] buttons = new SMNotificationButton[json.length()];
        for (int i = 0; i < json.length(); i++) {
            // An array entry that is not an object gives a null slot, because parseButton returns
            // null for it.
            buttons[i] = parseButton(json.optJSONObject(i), new SMNotificationButton());
        }
        return buttons;
    }

    /**
     * Fills the button from {"id", "label", "type", "action", "value", "data"}; null for no JSON.
     */
    static <T extends SMNotificationButton> T parseButton(JSONObject json, T button) {
        if (json == null) {
            return null;
        }
        button.id = json.optString("id");
        button.label = json.optString("label");
        // type and action are 0 when absent or not numeric.
        button.type = json.optInt("type");
        button.action = json.optInt("action");
        button.value = json.optString("value");
        button.data = parseData(json.optJSONObject("data"));
        return button;
    }

    static Hashtable<String, String> parseData(JSONObject json) {
        if (json == null) {
            return null;
        }
        Hashtable<String, String> data = new Hashtable<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Each value is kept as text: a number or nested object becomes its string form.
            data.put(key, json.optString(key));
        }
        return data;
    }
}
