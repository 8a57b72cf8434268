/*
 * Three AAC profiles; AudioProfile carries one of them as its codec.
 */
package unnamed;

/**
 * AAC profiles: low complexity, enhanced low delay and high efficiency.
 */
public enum AudioCodec {
    AacLc,
    AacEld,
    AacHe
}
