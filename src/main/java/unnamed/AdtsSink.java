/*
 * Holds the sample rate, channel count and AAC profile an ADTS frame header needs. All three are
 * fixed at construction and are not checked here.
 */
package unnamed;

/**
 * AAC written as an ADTS stream, each frame with its own header.
 */
public final class AdtsSink extends AudioSink {
    public final int sampleRate;
    public final int channelCount;
    public final int aacProfile;

    public AdtsSink(int sampleRate, int channelCount, int aacProfile) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.aacProfile = aacProfile;
    }
}
