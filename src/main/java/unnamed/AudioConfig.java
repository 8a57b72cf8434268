/*
 * A mutable holder filled in field by field; every value starts at zero.
 */
package unnamed;

/**
 * The values a codec accepted, as written by AndroidUtils.configureAudioFormat.
 */
public final class AudioConfig {
    public int sampleRate;
    public int channelCount;
    public int bitrate;
}
