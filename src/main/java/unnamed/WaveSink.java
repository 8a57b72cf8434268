/*
 * Extends AudioSink with a target path, a write offset and the open random-access file.
 */
package unnamed;

import java.io.RandomAccessFile;

/**
 * PCM written to a WAV file; offset is -1 until data is written.
 */
public final class WaveSink extends AudioSink {
    public String path;
    public long offset;
    public RandomAccessFile file;
}
