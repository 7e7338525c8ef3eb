/*
 * Loads every ContextInjector service once at class initialisation, using ServiceLoader with that
 * interface's own class loader, and keeps the results in an array. wrapFlow adapts a Reactive
 * Streams Publisher into a coroutine Flow.
 */
package services;

import java.util.Collection;
import java.util.ServiceLoader;

import kotlin.coroutines.CoroutineContext;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.reactive.ContextInjector;
import kotlinx.coroutines.reactive.ReactiveFlowKt;
import org.reactivestreams.Publisher;

public abstract class ServiceRegistry {
    private static final ContextInjector[] plugins = (ContextInjector[]) ((Collection) SequencesKt.toList(SequencesKt.asSequence(ServiceLoader.load(
        ContextInjector.class,
        ContextInjector.class.getClassLoader()
    ).iterator()))).toArray(new ContextInjector[0]);

    public static final Flow wrapFlow(final Publisher after) {
        return ReactiveFlowKt.asFlow(after);
    }

    public static final Publisher withPlugins(final Publisher source, CoroutineContext context) {
        ContextInjector[] registered = plugins;
        // When no injectors are registered, the source publisher is returned unchanged.
        if (registered.length > 0) {
            ContextInjector first = registered[0];
            throw null;
        }
        return source;
    }



}
