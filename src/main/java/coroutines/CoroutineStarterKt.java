/*
 * Static helpers that start a coroutine body, given as a two-argument function, or an existing
 * continuation. Each passes the work through b_2 and then to l_2 with a value wrapping Unit. If
 * anything throws, completion is handed a value built from the throwable, and the throwable is
 * then rethrown unchecked.
 */
package coroutines;

import Pb.w_2;
import Pb.x_2;

import Sb.c_2;

import Tb.b_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import rc.l_2;

public abstract class CoroutineStarterKt {

    // Default-argument bridge: bit 4 of the mask drops the cancellation callback.
    public static void startCoroutine(Function2 receiver, Object argument, c_2 completion, Function1 onCancellation, int mask, Object marker) {
        startCoroutineWithCallback(receiver, argument, completion, (mask & 4) != 0 ? null : onCancellation);
    }

    private static final void failCoroutine(c_2 continuation, Throwable e) {
        w_2.a_2 companion = w_2.e;
        // Completion receives the wrapped throwable first, and then sneakyThrow rethrows the
        // original. The throw keyword only tells the compiler this method never returns normally.
        continuation.z(w_2.b(x_2.a(e)));
        throw sneakyThrow(e);
    }

    public static final void startCoroutineWithCallback(Function2 receiver, Object argument, c_2 completion, Function1 onCancellation) {
        try {
            // Any throwable from building or starting the continuation lands in the catch below,
            // so completion learns of the failure before it propagates.
            c_2 continuation = b_2.c(b_2.a(receiver, argument, completion));
            w_2.a_2 companion = w_2.e;
            l_2.b(continuation, w_2.b(Unit.INSTANCE), onCancellation);
        } catch (Throwable t) {
            failCoroutine(completion, t);
        }
    }

    public static final void startContinuation(c_2 continuation, c_2 completion) {
        try {
            c_2 intercepted = b_2.c(continuation);
            w_2.a_2 companion = w_2.e;
            l_2.c(intercepted, w_2.b(Unit.INSTANCE), null, 2, null);
        } catch (Throwable t) {
            failCoroutine(completion, t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails whatever the throwable's type, and
        // checked exceptions pass without a throws clause.
        throw (T) thrown;
    }
}
