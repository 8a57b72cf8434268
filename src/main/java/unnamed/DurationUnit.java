/*
 * Pairs each unit with its java.util.concurrent.TimeUnit, so conversions can use that library.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Units of a duration, smallest first; AndroidUtils.durationOfLong compares and switches on them.
 */
public enum DurationUnit {
    /**
     * Declaration order matters, because enum compareTo uses the ordinal; reordering these would
     * break the smallest-first comparisons.
     */
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MICROSECONDS(TimeUnit.MICROSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES),
    HOURS(TimeUnit.HOURS),
    DAYS(TimeUnit.DAYS);

    public final TimeUnit timeUnit;

    DurationUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }
}
