package contracts;

import streams.Flowable;

/**
 * Supplies the route as a Flowable stream rather than a value.
 */
public interface RouteProvider {

    Flowable getRoute();
}
