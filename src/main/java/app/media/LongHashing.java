/*
 * Adds prime1 to the long's standard hash, then multiplies by prime2, with int wraparound.
 */
package app.media;

public abstract class LongHashing {
    public static int hash(long value, int prime1, int prime2) {
        return (Long.hashCode(value) + prime1) * prime2;
    }
}
