/*
 * Adds prime1 to the boolean's standard hash, then multiplies the sum by prime2.
 */
package app.media;

public abstract class BooleanHashing {
    public static int hash(boolean value, int prime1, int prime2) {
        return (Boolean.hashCode(value) + prime1) * prime2;
    }
}
