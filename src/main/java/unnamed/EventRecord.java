package unnamed;

import com.google.android.gms.internal.measurement.zzhs;

/**
 * Immutable holder of two timestamps, a flag and a measurement payload.
 */
public final class EventRecord {

    public final long startTimeMillis;
    public final boolean enabled;
    public final zzhs payload;
    public final long endTimeMillis;

    /**
     * Parameter order differs from field order: the end time comes second, before the flag.
     */
    public EventRecord(long startTimeMillis, long endTimeMillis, boolean enabled, zzhs payload) {
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.enabled = enabled;
        this.payload = payload;
    }
}
