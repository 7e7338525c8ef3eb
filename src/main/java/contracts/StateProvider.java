/*
 * Supplies state through a raw RxJava Maybe, which emits at most one value.
 */
package contracts;

import io.reactivex.rxjava3.core.Maybe;

public interface StateProvider {

    Maybe getState();

}
