/*
 * Operator that can also test whether a given value is acceptable.
 */
package contracts;

import streams.Operator;

public interface Checker extends Operator {

    boolean isAcceptable(Object value);

}
