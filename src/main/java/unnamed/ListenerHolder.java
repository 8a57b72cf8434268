/*
 * Pairs a listener and its type string with the place its calls run. Each constructor sets exactly
 * one of looper and executor and leaves the other null.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * A listener with the looper or the executor its calls run on.
 */
public final class ListenerHolder {
    public final Looper looper;
    public final Executor executor;
    public final Object listener;
    public final String listenerType;

    /**
     * Looper form: executor is null.
     */
    public ListenerHolder(Looper looper, Object listener, String listenerType) {
        this.looper = looper;
        this.executor = null;
        this.listener = listener;
        this.listenerType = listenerType;
    }

    /**
     * Executor form: looper is null. The argument order differs from the looper constructor, with
     * the listener first here.
     */
    public ListenerHolder(Object listener, String listenerType, Executor executor) {
        this.looper = null;
        this.executor = executor;
        this.listener = listener;
        this.listenerType = listenerType;
    }
}
