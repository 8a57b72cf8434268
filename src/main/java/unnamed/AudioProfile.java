/*
 * An immutable request for encoded audio, made of codec, sample rate, channel count and bit rate.
 * FormatStrategy receives it to check support and to build an output format.
 */
package unnamed;

public final class AudioProfile {
    public final AudioCodec codec;
    public final int sampleRate;
    public final int numChannels;
    public final int bitRate;

    public AudioProfile(AudioCodec codec, int sampleRate, int numChannels, int bitRate) {
        this.codec = codec;
        this.sampleRate = sampleRate;
        this.numChannels = numChannels;
        this.bitRate = bitRate;
    }
}
