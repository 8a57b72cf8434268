/*
 * One strategy per output format. It says whether a profile is supported, builds the output
 * MediaFormat and creates the sink that receives the encoded audio. Subclasses supply the sink,
 * the format and the MIME type.
 */
package unnamed;

import android.media.MediaFormat;

import java.io.IOException;

/**
 * Chooses the output format and the sink for one kind of audio.
 */
public abstract class FormatStrategy {

    /**
     * Accepts every profile unless a subclass narrows it.
     */
    public boolean isSupported(AudioProfile profile) {
        return true;
    }

    public abstract AudioSink createSink(MediaFormat mediaFormat, String path) throws IOException;

    public abstract MediaFormat createAudioOutputFormat(AudioProfile profile);

    public abstract String getMimeType();
}
