/*
 * Holds the muxer's output format code, the target path and a flag, all fixed at construction.
 */
package unnamed;

/**
 * Audio written to a container file by a media muxer of the given output format; the flag is
 * kept as given.
 */
public final class MuxerSink extends AudioSink {
    public final int outputFormat;
    public final String path;
    public final boolean flag;

    public MuxerSink(int outputFormat, String path, boolean flag) {
        this.outputFormat = outputFormat;
        this.path = path;
        this.flag = flag;
    }
}
