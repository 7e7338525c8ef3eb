package com.melvarel.sdk;

import com.google.gson.annotations.SerializedName;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The Map Marker class holds the description of a marker.
 */
public class SMMapMarker implements Externalizable {
    static final long serialVersionUID = 4;
    /**
     * Written at the head of the stream, but readExternal reads and discards it.
     */
    double version = 3.4;

    @SerializedName(value = "lat")
    double latitude;

    @SerializedName(value = "lng")
    double longitude;

    @SerializedName(value = "desc")
    String description;

    String title;

    /**
     * Get the description of the marker.
     *
     * @return The description of the marker.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Get the latitude of the marker.
     *
     * @return The latitude of the marker.
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * Get the longitude of the marker.
     *
     * @return The longitude of the marker.
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * Get the title of the marker.
     *
     * @return The title of the marker.
     */
    public String getTitle() {
        return title;
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        // The stored format version is read but not kept
        ((Double) input.readObject()).doubleValue();
        // Longitude is stored before latitude; both methods must keep this order or the
        // coordinates are swapped.
        longitude = (Double) input.readObject();
        latitude = (Double) input.readObject();
        description = (String) input.readObject();
        title = (String) input.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        // Values are written boxed through writeObject, so readExternal must read them as objects
        // in this same order.
        output.writeObject(version);
        output.writeObject(longitude);
        output.writeObject(latitude);
        output.writeObject(description);
        output.writeObject(title);
    }
}
