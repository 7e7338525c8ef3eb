/*
 * Supplies configuration through a raw, untyped RxJava Observable.
 */
package contracts;

import io.reactivex.rxjava3.core.Observable;

public interface ConfigProvider {

    Observable getConfig();

}
