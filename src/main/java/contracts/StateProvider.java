package contracts;

import streams.Maybe;

/**
 * Supplies state as a Maybe, which may complete without a value.
 */
public interface StateProvider {

    Maybe getState();

}
