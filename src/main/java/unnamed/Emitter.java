package unnamed;

/**
 * Receives emitted values one at a time.
 */
public interface Emitter {
    /**
     * Called once per value, with the context passed alongside each call.
     */
    Object emit(Object value, EmissionContext context);
}
