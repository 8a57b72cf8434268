// Stand-in for Flutter's plugin embedding, which is not on Maven Central: only the members this
// project calls.
package io.flutter.plugin.common;

public final class MethodChannel {

    /**
     * Flutter's Result also declares error and notImplemented.
     */
    public interface Result {
        void success(Object result);
    }
}
