/*
 * Supplies the route through a raw, untyped RxJava Flowable stream.
 */
package contracts;

import io.reactivex.rxjava3.core.Flowable;

public interface RouteProvider {

    Flowable getRoute();
}
