/*
 * Robolectric tests of the video repost path, using a real ffmpeg. The main test makes a short
 * clip with ffmpeg and reads its size, bit rate, duration and first frame with ffprobe and ffmpeg.
 * It hands these to Robolectric's metadata retriever, which does not read the file itself. It then
 * opens RepostActivity, puts the badge at the bottom right, confirms, and waits until the screen
 * finishes. Last, it checks the single mp4 under repostBitmap: its length, that the badge changed
 * the bottom-right corner but not the top left, the progress bars, the caption and the shared URI.
 * The other test checks that a failing ffmpeg command reports a nonzero code.
 */
package photo.save.repost.free.RepostActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import photo.save.repost.free.MainActivity;
import photo.save.repost.free.R;
import photo.save.repost.free.TestSupport;
import photo.save.repost.free.common.FunctionUtils;
import photo.save.repost.free.common.MyView.CircleProgressBar.CircleProgressBar;
import photo.save.repost.free.ffmpeg.FFmpegCmd;

@RunWith(RobolectricTestRunner.class)
public class RepostVideoTest {

    private MainActivity main;
    private File storage;

    @Before
    public void startApp() throws Exception {
        TestSupport.forgetFileProviderRoots();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        storage = Environment.getExternalStorageDirectory();
    }

    /**
     * Runs a program found on the PATH and merges its error output into its standard output. It
     * fails with that text as the message when the exit code is not 0, and otherwise returns the
     * output trimmed.
     */
    static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, process.waitFor());
        return out.trim();
    }

    /**
     * Reads entries of the first video stream or of the format, one value per line with no keys,
     * e.g. width then height for stream=width,height.
     */
    static String probe(File video, String entries) throws Exception {
        return run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", entries,
                "-of", "default=noprint_wrappers=1:nokey=1", video.getPath());
    }

    static Bitmap firstFrame(File video) throws Exception {
        File png = File.createTempFile("frame", ".png");
        // Writes only the first video frame to a temporary PNG and decodes it.
        run("ffmpeg", "-loglevel", "error", "-y", "-i", video.getPath(), "-frames:v", "1", png.getPath());
        return BitmapFactory.decodeFile(png.getPath());
    }

    /** Tells Robolectric's retriever what a device's decoder reads from the file. */
    static void describe(File video, String width, String height, String bitRate, String durationMs, Bitmap frame) {
        // Metadata is keyed by the path, so the screen must open the file by this same path.
        String path = video.getPath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, width);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, height);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE, bitRate);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs);
        ShadowMediaMetadataRetriever.addFrame(path, 1, frame); // the time getFrameAtTime() asks for
    }

    /** RepostActivity for a video, as a result row's repost button opens it. */
    static RepostActivity open(MainActivity main, File video) throws Exception {
        // A 100 px red avatar, written next to the video.
        Bitmap avatar = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        avatar.eraseColor(Color.RED);
        File avatarFile = new File(video.getParentFile(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(avatarFile)) {
            avatar.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The handle clips_1700000000000 is expected to show as @clips in the caption.
        new FunctionUtils().sendImageToInstagram(main, video.getPath(), avatarFile.getPath(), "clips_1700000000000", "a clip");
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(RepostActivity.class, intent).setup().get();
    }

    /** Mean difference of the two frames' colours over the band [x0, x1) x [y0, y1). */
    private static double difference(Bitmap a, Bitmap b, int x0, int x1, int y0, int y1) {
        long sum = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                int p = a.getPixel(x, y);
                int q = b.getPixel(x, y);
                sum += Math.abs(Color.red(p) - Color.red(q)) + Math.abs(Color.green(p) - Color.green(q))
                        + Math.abs(Color.blue(p) - Color.blue(q));
            }
        }
        // Mean difference per channel on a 0 to 255 scale. Identical bands give 0, and bands where
        // every channel differs by 30 give 30.
        return sum / (3.0 * (x1 - x0) * (y1 - y0));
    }

    @Test
    public void repostsTheVideoWithTheBadgeBurntIn() throws Exception {
        File video = new File(storage, "repost/Instagram_clip.mp4");
        video.getParentFile().mkdirs();
        // A 5 s, 320 by 240 test pattern at 10 frames per second with a sine tone, as H.264 video
        // in yuv420p with AAC audio.
        run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=5:size=320x240:rate=10",
                "-f", "lavfi", "-i", "sine=duration=5", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac",
                "-shortest", video.getPath());
        // ffprobe prints the width and the height on two lines.
        String[] size = probe(video, "stream=width,height").split("\n");
        String duration = probe(video, "format=duration");
        Bitmap frame = firstFrame(video);
        // The duration in seconds becomes milliseconds, e.g. 5.000 gives 5000.
        describe(video, size[0], size[1], probe(video, "format=bit_rate"),
                String.valueOf(Math.round(Double.parseDouble(duration) * 1000)), frame);

        RepostActivity activity = open(main, video);
        activity.findViewById(R.id.rightBottom).performClick();
        activity.findViewById(R.id.repost).performClick();
        activity.findViewById(R.id.bt_ok).performClick();
        // The screen finishes itself once the export is done, so the test waits for that.
        TestSupport.waitFor(activity::isFinishing);

        File[] outputs = new File(storage, "repostBitmap").listFiles((dir, name) -> name.endsWith(".mp4"));
        // Exactly one mp4 must come out.
        assertEquals(1, outputs.length);
        File output = outputs[0];
        // The output's length must stay within 0.2 s of the source's.
        assertEquals(Double.parseDouble(duration), Double.parseDouble(probe(output, "format=duration")), 0.2);
        // the badge (16 px high for 240 px) lies at the bottom right; the top left is untouched
        Bitmap result = firstFrame(output);
        // The band x 220 to 320, y 226 to 240 lies in the badge's corner and must differ by more
        // than 20 on average. The 100 by 100 square at the top left, away from the badge, must
        // stay under 8, which allows for re-encoding.
        assertTrue(difference(frame, result, 220, 320, 226, 240) > 20);
        assertTrue(difference(frame, result, 0, 100, 0, 100) < 8);

        CircleProgressBar preparing = activity.findViewById(R.id.custom_progress1);
        CircleProgressBar compositing = activity.findViewById(R.id.custom_progress2);
        // The first bar is full once preparation ends, and the second has moved past 0.
        assertEquals(preparing.getMax(), preparing.getProgress());
        assertTrue(compositing.getProgress() > 0);

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String caption = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(caption.startsWith("#Repost @clips\n"));
        // Unlike the photo caption check, this one only requires the post's text to follow a line
        // break.
        assertTrue(caption.endsWith("\na clip"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The shared URI names the output file.
        assertTrue(uri.getPath().endsWith("/" + output.getName()));
    }

    @Test
    public void aFailingCommandEndsWithFfmpegsErrorCode() throws Exception {
        // MIN_VALUE marks that onEnd has not run yet.
        AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
        CountDownLatch ended = new CountDownLatch(1);
        // The input file does not exist, so ffmpeg must fail.
        FFmpegCmd.execute(new String[]{"ffmpeg", "-i", new File(storage, "missing.mp4").getPath(),
                new File(storage, "out.mp4").getPath()}, new FFmpegCmd.OnHandleListener() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onProgress(int second) {
            }

            @Override
            public void onEnd(int resultCode) {
                result.set(resultCode);
                ended.countDown();
            }
        });
        // onEnd may come from another thread, so the latch waits up to 20 s for it.
        assertTrue(ended.await(20, TimeUnit.SECONDS));
        assertNotEquals(0, result.get());
        // The failed command leaves no output file behind.
        assertTrue(!new File(storage, "out.mp4").exists());
    }
}
