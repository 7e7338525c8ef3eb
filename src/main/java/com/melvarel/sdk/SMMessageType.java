/*
 * Maps message types to fixed integer codes from -2 to 6 in both directions: getValue returns a
 * constant's code and fromInteger returns the constant for a code, for example fromInteger(3)
 * gives Image.
 */
package com.melvarel.sdk;

/**
 * The message types supported by the SDK to be displayed within the SDK.
 */
enum SMMessageType {
    Undefined(-2),
    Hidden(-1),
    Alert(0),
    Html(1),
    Url(2),
    Image(3),
    Map(4),
    Passbook(5),
    NotificationOnly(6);

    private final int id;

    SMMessageType(int id) {
        this.id = id;
    }

    public int getValue() {
        return id;
    }

    public static SMMessageType fromInteger(int value) {
        switch (value) {
            case -2:
                return Undefined;
            case -1:
                return Hidden;
            case 0:
                return Alert;
            case 1:
                return Html;
            case 2:
                return Url;
            case 3:
                return Image;
            case 4:
                return Map;
            case 5:
                return Passbook;
            case 6:
                return NotificationOnly;
        }
        // Codes outside -2..6 give null, for example fromInteger(7), so callers must check the
        // result.
        return null;
    }
}
