/*
 * Wraps a Flutter MethodChannel.Result so the answer to a permission request can be sent back
 * later through it.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

/**
 * A permission request waiting for its answer, and the result it answers through.
 */
public final class PendingResult {
    public final MethodChannel.Result result;

    public PendingResult(MethodChannel.Result result) {
        this.result = result;
    }
}
