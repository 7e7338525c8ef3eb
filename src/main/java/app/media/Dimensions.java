/*
 * Immutable width and height pair with value equality on both fields, a hash mixing both, and a
 * readable string form.
 */
package app.media;

public final class Dimensions {
    public final int height;
    public final int width;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Dimensions)) {
            return false;
        } else {
            Dimensions other = (Dimensions) o;
            if (this.width != other.width) {
                return false;
            } else {
                return this.height == other.height;
            }
        }
    }

    public final int hashCode() {
        // Weighting width by 31 keeps swapped sizes apart, so 2x3 hashes to 65 while 3x2 hashes to
        // 95.
        return this.width * 31 + this.height;
    }

    public final String toString() {
        return "Dimensions(width=" + this.width + ", height=" + this.height + ")";
    }
}
