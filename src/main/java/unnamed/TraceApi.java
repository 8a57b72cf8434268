/*
 * Static pass-through reporting whether Android system tracing is currently enabled.
 */
package unnamed;

import android.os.Trace;

public abstract class TraceApi {

    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }
}
