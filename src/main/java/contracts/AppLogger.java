/*
 * Joins the IndexResolver and Subscription contracts into one interface type with no members of
 * its own.
 */
package contracts;

import app.reactive.Subscription;

public interface AppLogger extends IndexResolver, Subscription {
}
