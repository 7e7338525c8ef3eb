/*
 * Holds one button of a message (label, id, type, action, value and extra data). It serializes
 * through Externalizable as a fixed sequence of boxed objects, which readExternal reads back in
 * the same order, starting with the format version.
 */
package com.melvarel.sdk;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Hashtable;

/**
 * Holds the button's definition of a same-screen message.
 */
public class SMNotificationButton implements Externalizable {
    static final long serialVersionUID = 2;
    double version = 3.4;

    public String label = "";
    public String id = "";
    public int type = 0;
    public int action = 0;
    public String value = "";
    public Hashtable<String, String> data;

    public int getAction() {
        return action;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        // The stored format version is read but not kept
        ((Double) input.readObject()).doubleValue();
        label = (String) input.readObject();
        id = (String) input.readObject();
        // type and action were written with writeObject, so they come back as Integer objects and
        // are unboxed; this order must match writeExternal field for field.
        type = (Integer) input.readObject();
        action = (Integer) input.readObject();
        value = (String) input.readObject();
        data = (Hashtable<String, String>) input.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        // Changing the order or number of writes breaks reading data already stored in this
        // format, because readExternal relies only on position.
        output.writeObject(version);
        output.writeObject(label);
        output.writeObject(id);
        output.writeObject(type);
        output.writeObject(action);
        output.writeObject(value);
        output.writeObject(data);
    }
}
