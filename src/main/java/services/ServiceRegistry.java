package services;

import java.util.Collection;
import java.util.ServiceLoader;

import app.filter.SequenceUtils;

import app.reactive.MapRequest;

import kotlin.coroutines.CoroutineContext;

import flow.DataFlow;

public abstract class ServiceRegistry {
    /**
     * Plugins are discovered once, when the class loads, through ServiceLoader with Plugin's class
     * loader. The array is never changed afterward.
     */
    private static final Plugin[] plugins = (Plugin[]) ((Collection) SequenceUtils.toList(SequenceUtils.fromIterator(ServiceLoader.load(
        Plugin.class,
        Plugin.class.getClassLoader()
    ).iterator()))).toArray(new Plugin[0]);

    public static final DataFlow wrapFlow(final MapRequest after) {
        return new AppStorage(after, null, 0, null, 14, null);
    }

    /**
     * Returns source unchanged when no Plugin is registered.
     */
    public static final MapRequest withPlugins(final MapRequest source, CoroutineContext context) {
        Plugin[] registered = plugins;
        if (registered.length > 0) {
            Plugin first = registered[0];
            throw null;
        }
        return source;
    }



}
