/*
 * Computes (a + b) * c in int arithmetic, so combine(2, 3, 4) returns 20.
 */
package app.media;

public abstract class MathUtils {
    public static int combine(int a, int b, int c) {
        return (a + b) * c;
    }
}
