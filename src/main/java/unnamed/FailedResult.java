/*
 * Wraps the Throwable of a failed read so it can be returned as a value.
 */
package unnamed;

/**
 * The failed outcome of a read, holding what it threw.
 */
public final class FailedResult {
    public final Throwable exception;

    public FailedResult(Throwable exception) {
        this.exception = exception;
    }
}
