/*
 * Chooses the encoder output format, MIME type and output sink for one audio kind. Kind 0 produces
 * AAC, either muxed to MPEG-4 or as ADTS when no path is given. Kind 1 writes a WAV file through
 * WaveSink, and any other kind writes raw PCM through PcmFileSink. createSink reads keys from the
 * MediaFormat it is given, such as aac-profile and x-frame-size-in-bytes, which
 * createAudioOutputFormat sets for the same kind.
 */
package unnamed;

import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Output format and sink selection for AAC (kind 0) and raw PCM (other kinds) audio.
 */
public final class AudioFormatStrategy extends FormatStrategy {

    /**
     * 0 selects AAC, 1 selects a WAV sink, and any other value selects a raw PCM file sink. The
     * same value also picks the MIME type and the format.
     */
    public final int kind;

    public AudioFormatStrategy(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public boolean isSupported(AudioProfile profile) {
        // Kind 0 accepts only AAC-LC profiles and kind 1 accepts every profile. Other kinds use
        // the base class rule.
        switch (kind) {
            case 0:
                return profile.codec == AudioCodec.AacLc;
            case 1:
                return true;
            default:
                return super.isSupported(profile);
        }
    }

    @Override
    public final AudioSink createSink(MediaFormat mediaFormat, String path) throws IOException {
        AudioSink sink = null;
        switch (kind) {
            case 0:
                // Without a path the stream is written as ADTS, which is supported only for
                // AAC-LC. Any other profile logs an error and returns null.
                if (path == null) {
                    // MediaFormat.getInteger throws if the key is absent, so for kind 0 the
                    // incoming format must carry aac-profile whenever no path is given.
                    int aacProfile = mediaFormat.getInteger("aac-profile");
                    if (aacProfile == CodecProfileLevel.AACObjectLC) {
                        sink = new AdtsSink(mediaFormat.getInteger("sample-rate"), mediaFormat.getInteger("channel-count"), aacProfile);
                    } else {
                        Logger.error("Stream is not supported.");
                    }
                } else {
                    // With a path, the AAC stream goes into an MPEG-4 container at that path.
                    sink = new MuxerSink(MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4, path, true);
                }
                return sink;
            case 1: {
                WaveSink waveSink = new WaveSink();
                waveSink.path = path;
                waveSink.offset = -1;
                if (path != null) {
                    // Mode "rw" creates the file if it is missing, and setLength(0) drops earlier
                    // contents, so no old bytes remain past the end of a shorter recording.
                    // Without a path, the WaveSink gets no file.
                    RandomAccessFile file = new RandomAccessFile(path, "rw");
                    file.setLength(0L);
                    waveSink.file = file;
                }
                return waveSink;
            }
            default:
                if (path != null) {
                    // The frame size comes from the format key that createAudioOutputFormat sets,
                    // for example 4 bytes for stereo.
                    sink = new PcmFileSink(path, mediaFormat.getInteger("x-frame-size-in-bytes"));
                } else {
                    Logger.error("Path not provided. Stream is not supported.");
                }
                return sink;
        }
    }

    @Override
    public final MediaFormat createAudioOutputFormat(AudioProfile profile) {
        switch (kind) {
            case 0: {
                MediaFormat format = new MediaFormat();
                // This MIME type matches the one getMimeType returns for kind 0.
                format.setString("mime", "audio/mp4a-latm");
                format.setInteger("sample-rate", profile.sampleRate);
                format.setInteger("channel-count", profile.numChannels);
                format.setInteger("bitrate", profile.bitRate);
                AudioCodec codec = profile.codec;
                if (codec == AudioCodec.AacLc) {
                    // Other codecs set no profile.
                    format.setInteger("aac-profile", CodecProfileLevel.AACObjectLC);
                } else if (codec == AudioCodec.AacEld) {
                    format.setInteger("aac-profile", CodecProfileLevel.AACObjectELD);
                } else if (codec == AudioCodec.AacHe) {
                    format.setInteger("aac-profile", CodecProfileLevel.AACObjectHE);
                }
                return format;
            }
            case 1: {
                // 16-bit samples per channel
                int frameSize = profile.numChannels * 16 / 8;
                MediaFormat format = new MediaFormat();
                format.setString("mime", "audio/raw");
                format.setInteger("sample-rate", profile.sampleRate);
                format.setInteger("channel-count", profile.numChannels);
                // For stereo, 2 * 16 / 8 = 4 bytes per frame, and mono gives 2. createSink reads
                // this key to size PCM frames.
                format.setInteger("x-frame-size-in-bytes", frameSize);
                return format;
            }
            // Identical to kind 1, because both write 16-bit raw PCM and differ only in the sink.
            default: {
                // 16-bit samples per channel
                int frameSize = profile.numChannels * 16 / 8;
                MediaFormat format = new MediaFormat();
                format.setString("mime", "audio/raw");
                format.setInteger("sample-rate", profile.sampleRate);
                format.setInteger("channel-count", profile.numChannels);
                format.setInteger("x-frame-size-in-bytes", frameSize);
                return format;
            }
        }
    }

    @Override
    public final String getMimeType() {
        // Each value here agrees with the mime key that createAudioOutputFormat sets for the same
        // kind.
        switch (kind) {
            case 0:
                return "audio/mp4a-latm";
            case 1:
                return "audio/raw";
            default:
                return "audio/raw";
        }
    }
}
