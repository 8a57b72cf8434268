/*
 * Robolectric tests for setting up audio output. configureAudioFormat fits a requested MediaFormat
 * into an encoder's capabilities, and AudioFormatStrategy chooses the MIME type, output format and
 * sink for its three modes. Encoder capabilities come from Robolectric's MediaCodecInfoBuilder, so
 * no real codec is needed, and sinks are created against files in a temporary folder. Judging by
 * the formats and sink types they produce, modes 0, 1 and 2 are AAC, WAV and raw PCM.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** An AAC encoder taking 16000 or 44100 Hz, one channel and 8 to 64 kbit/s. */
    static MediaCodecInfo.CodecCapabilities aacEncoder() {
        // The capability limits are given as MediaFormat string entries, which the builder turns
        // into a CodecCapabilities object.
        MediaFormat info = new MediaFormat();
        info.setString("mime", "audio/mp4a-latm");
        info.setString("sample-rate-ranges", "16000,44100");
        info.setString("max-channel-count", "1");
        info.setString("bitrate-range", "8000-64000");
        return MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(info).setIsEncoder(true)
                .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0]).build();
    }

    static MediaFormat format(String mime, int sampleRate, int channels, int bitrate) {
        MediaFormat format = MediaFormat.createAudioFormat(mime, sampleRate, channels);
        format.setInteger("bitrate", bitrate);
        return format;
    }

    static void assertConfig(int sampleRate, int channels, int bitrate, AudioConfig config) {
        // Comparing one joined string shows all three values whenever any of them differs.
        assertEquals(sampleRate + "/" + channels + "/" + bitrate, config.sampleRate + "/" + config.channelCount + "/" + config.bitrate);
    }

    @Test
    public void formatTakenAsGiven() {
        AudioConfig config = new AudioConfig();
        // Every requested value lies inside the encoder's ranges, so it is accepted unchanged.
        assertTrue(AndroidUtils.configureAudioFormat(aacEncoder(), config, format("audio/mp4a-latm", 16000, 1, 32000)));
        assertConfig(16000, 1, 32000, config);
    }

    @Test
    public void formatMovedIntoTheCodecsRanges() {
        AudioConfig config = new AudioConfig();
        MediaFormat format = format("audio/mp4a-latm", 48000, 2, 128000);
        // 48000 Hz is not offered and becomes 44100, two channels drop to the one allowed, and
        // 128000 bit/s is clamped to 64000.
        assertTrue(AndroidUtils.configureAudioFormat(aacEncoder(), config, format));
        assertConfig(44100, 1, 64000, config);
        // The MediaFormat that was passed in is rewritten too, not only the config.
        assertEquals(44100, format.getInteger("sample-rate"));

        AudioConfig refused = new AudioConfig();
        // A MIME type other than the encoder's, with a bitrate below its range, is refused, and
        // the config keeps its zero defaults.
        assertFalse(AndroidUtils.configureAudioFormat(aacEncoder(), refused, format("audio/raw", 48000, 2, 4000)));
        assertConfig(0, 0, 0, refused);
    }

    @Test
    public void aacFormatsProfilesAndSinks() throws IOException {
        // Mode 0 produces AAC formats. aac-profile carries MediaCodecInfo.CodecProfileLevel
        // values: 2 for LC, 39 for ELD and 5 for HE.
        AudioFormatStrategy aac = new AudioFormatStrategy(0);
        assertEquals("audio/mp4a-latm", aac.getMimeType());
        MediaFormat lc = aac.createAudioOutputFormat(new AudioProfile(AudioCodec.AacLc, 44100, 2, 96000));
        assertEquals("audio/mp4a-latm 44100 2 96000 2", lc.getString("mime") + " " + lc.getInteger("sample-rate") + " "
                + lc.getInteger("channel-count") + " " + lc.getInteger("bitrate") + " " + lc.getInteger("aac-profile"));
        MediaFormat eld = aac.createAudioOutputFormat(new AudioProfile(AudioCodec.AacEld, 16000, 1, 24000));
        assertEquals(39, eld.getInteger("aac-profile"));
        MediaFormat he = aac.createAudioOutputFormat(new AudioProfile(AudioCodec.AacHe, 16000, 1, 24000));
        assertEquals(5, he.getInteger("aac-profile"));
        // LC at 44100 Hz stereo is supported, but HE with the same rate, channels and bitrate is
        // not.
        assertTrue(aac.isSupported(new AudioProfile(AudioCodec.AacLc, 44100, 2, 96000)));
        assertFalse(aac.isSupported(new AudioProfile(AudioCodec.AacHe, 44100, 2, 96000)));

        String path = folder.newFile("out.m4a").getPath();
        // A path yields a MuxerSink on that path. With no path, an ADTS sink is built from the
        // format's rate, channels and profile, except for HE, which gets no sink at all.
        assertEquals(path, ((MuxerSink) aac.createSink(lc, path)).path);
        AdtsSink adts = (AdtsSink) aac.createSink(lc, null);
        assertEquals("44100 2 2", adts.sampleRate + " " + adts.channelCount + " " + adts.aacProfile);
        assertNull(aac.createSink(he, null));
    }

    @Test
    public void wavAndPcmFormatsAndSinks() throws IOException {
        // Modes 1 and 2 both emit raw audio and accept any profile, even an AAC codec with zero
        // bitrate. The frame size of 4 is 2 bytes per channel for stereo.
        AudioFormatStrategy wav = new AudioFormatStrategy(1);
        AudioFormatStrategy pcm = new AudioFormatStrategy(2);
        AudioProfile stereo = new AudioProfile(AudioCodec.AacHe, 48000, 2, 0);
        for (AudioFormatStrategy strategy : new AudioFormatStrategy[] {wav, pcm}) {
            assertEquals("audio/raw", strategy.getMimeType());
            assertTrue(strategy.isSupported(stereo));
            MediaFormat format = strategy.createAudioOutputFormat(stereo);
            assertEquals("audio/raw 48000 2 4", format.getString("mime") + " " + format.getInteger("sample-rate") + " "
                    + format.getInteger("channel-count") + " " + format.getInteger("x-frame-size-in-bytes"));
        }
        MediaFormat format = pcm.createAudioOutputFormat(stereo);

        // An existing file is truncated to zero length, and the data offset starts at -1.
        File old = folder.newFile("old.wav");
        Files.write(old.toPath(), new byte[] {1, 2, 3});
        WaveSink wave = (WaveSink) wav.createSink(format, old.getPath());
        assertEquals(0, old.length());
        assertEquals(-1, wave.offset);
        // createSink leaves the file open, so the test closes it.
        wave.file.close();
        File created = new File(folder.getRoot(), "new.wav");
        ((WaveSink) wav.createSink(format, created.getPath())).file.close();
        assertTrue(created.exists());
        assertNull(((WaveSink) wav.createSink(format, null)).file);

        // The PCM sink only records its path and frame size; without a path there is no sink.
        PcmFileSink sink = (PcmFileSink) pcm.createSink(format, "out.pcm");
        assertEquals("out.pcm 4", sink.path + " " + sink.frameSize);
        assertNull(pcm.createSink(format, null));
    }
}
