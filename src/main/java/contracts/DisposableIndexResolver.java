/*
 * IndexResolver that can also be disposed through the RxJava Disposable contract.
 */
package contracts;

import io.reactivex.rxjava3.disposables.Disposable;

public interface DisposableIndexResolver extends IndexResolver, Disposable {
}
