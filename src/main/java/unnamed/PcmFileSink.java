/*
 * Holds the output path and the frame size for raw PCM written to a file.
 */
package unnamed;

/**
 * Raw PCM frames written to a file.
 */
public final class PcmFileSink extends AudioSink {
    public final String path;
    public final int frameSize;

    public PcmFileSink(String path, int frameSize) {
        this.path = path;
        this.frameSize = frameSize;
    }
}
