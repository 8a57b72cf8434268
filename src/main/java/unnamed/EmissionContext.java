package unnamed;

/**
 * Passed to Emitter.emit with each value; callers give it meaning.
 */
public class EmissionContext {
}
