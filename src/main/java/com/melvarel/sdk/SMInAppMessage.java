package com.melvarel.sdk;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Hashtable;

/**
 * An In-App message.
 */
public class SMInAppMessage extends InternalInAppMessage implements Externalizable {
    /**
     * Java serialization class version; the field layout itself is controlled by readExternal and
     * writeExternal.
     */
    static final long serialVersionUID = 3;
    /**
     * Written first by writeExternal; readExternal uses it to decide whether the fields after
     * title follow.
     */
    double formatVersion = 3.4;

    /**
     * The unique identification of the message.
     */
    public String id = "";

    /**
     * The title of the message.
     */
    public String title = "";

    /**
     * Serialized with the message so the seen state survives a save and restore.
     */
    boolean seen = false;

    public SMInAppMessage() {

    }

    /**
     * id and title mirror messageId and messageTitle as set by the superclass constructor.
     */
    public SMInAppMessage(String id) {
        super(id);
        this.id = this.messageId;
        this.title = this.messageTitle;
    }

    /**
     * Reference copy: buttons, data and markers are shared with the source; creationDate,
     * expirationDate and seen are not copied and keep their defaults.
     */
    SMInAppMessage(InternalInAppMessage inAppMessage) {
        this.id = this.messageId = inAppMessage.messageId;
        this.title = this.messageTitle = inAppMessage.messageTitle;
        this.body = inAppMessage.body;
        this.buttons = inAppMessage.buttons;
        this.data = inAppMessage.data;
        this.logicalType = inAppMessage.logicalType;
        this.markers = inAppMessage.markers;
        this.receptionDate = inAppMessage.receptionDate;
        this.messageType = inAppMessage.messageType;
    }

    /**
     * Equality and hashCode both use id only, so messages with the same id are equal whatever else
     * differs; a null id makes both throw NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof SMInAppMessage && id.equals(((SMInAppMessage) o).id);
    }


    /**
     * Get the message body.
     *
     * @return The message body.
     */
    public String getBody() {
        return body;
    }

    /**
     * Get the message buttons.
     *
     * @return The message buttons.
     */
    public SMNotificationButton[] getButtons() {
        return buttons;
    }

    /**
     * Get the message creation date.
     *
     * @return The message creation date.
     */
    public long getCreationDate() {
        return creationDate;
    }

    /**
     * Get the message expiration date.
     *
     * @return The message expiration date.
     */
    public long getExpirationDate() {
        return expirationDate;
    }

    /**
     * Get the message identifier.
     *
     * @return The message identifier.
     */
    public String getId() {
        return id;
    }

    /**
     * Get the message map markers.
     *
     * @return The message map markers.
     */
    public SMMapMarker[] getMarkers() {
        return markers;
    }

    /**
     * Get the message reception date.
     *
     * @return The message reception date.
     */
    public long getReceptionDate() {
        return receptionDate;
    }

    /**
     * Get the message title.
     *
     * @return The message title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Get the message type.
     *
     * @return The message type.
     */
    public SMMessageType getType() {
        return messageType;
    }

    /**
     * Get the message 'seen' status.
     *
     * @return The message 'seen' status.
     */
    public boolean hasBeenSeen() {
        return seen;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        // Read order must match writeExternal exactly; a change to one needs the same change to
        // the other and a new format version.
        double version = (Double) input.readObject();

        id = messageId = (String) input.readObject();
        title = messageTitle = (String) input.readObject();

        // A stream below 3.4 holds only id and title, and every other field keeps the value it
        // already had.
        if (version >= 3.4) {
            body = (String) input.readObject();
            messageType = (SMMessageType) input.readObject();
            receptionDate = (Long) input.readObject();
            buttons = (SMNotificationButton[]) input.readObject();
            data = (Hashtable<String, String>) input.readObject();
            logicalType = (BaseMessage.LogicalType) input.readObject();
            markers = (SMMapMarker[]) input.readObject();
            creationDate = (Long) input.readObject();
            expirationDate = (Long) input.readObject();
            seen = (Boolean) input.readObject();
        }
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        // Numbers and booleans are written boxed through writeObject, so they must be read back
        // with readObject and a cast.
        output.writeObject(formatVersion);
        output.writeObject(id);
        output.writeObject(title);
        output.writeObject(body);
        output.writeObject(messageType);
        output.writeObject(receptionDate);
        output.writeObject(buttons);
        output.writeObject(data);
        output.writeObject(logicalType);
        output.writeObject(markers);
        output.writeObject(creationDate);
        output.writeObject(expirationDate);
        output.writeObject(seen);
    }
}
