package unnamed;

/**
 * Where encoded audio is written.
 */
public abstract class AudioSink {
}
