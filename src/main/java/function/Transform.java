package function;

/**
 * Single-method function from T to R, so a lambda can implement it.
 */
public interface Transform<T, R> {
    R apply(T value);
}
