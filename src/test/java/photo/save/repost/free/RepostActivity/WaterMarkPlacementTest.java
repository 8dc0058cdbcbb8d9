/*
 * Checks that each of the four corner buttons in RepostActivity makes the watermark overlay land
 * in that corner of a 1080x1920 video. A Robolectric shadow of FFmpegCmd records every command
 * array in call order and runs none of them. The test clicks a corner and then OK, once per
 * corner. It then reads the saved badge PNG's size to work out the right and bottom offsets, and
 * compares each command's -filter_complex argument against them in click order. The first command
 * must also carry the described video's path and bitrate.
 */
package photo.save.repost.free.RepostActivity;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import photo.save.repost.free.MainActivity;
import photo.save.repost.free.R;
import photo.save.repost.free.TestSupport;
import photo.save.repost.free.ffmpeg.FFmpegCmd;

/** Where each corner puts the badge on a 1080x1920 video: the x/y handed to addWaterMark. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WaterMarkPlacementTest.RecordingFFmpegCmd.class, instrumentedPackages = "photo.save.repost.free.ffmpeg")
public class WaterMarkPlacementTest {

    /** Records the command lines instead of running them (and loads no native library). */
    @Implements(FFmpegCmd.class)
    public static class RecordingFFmpegCmd {
        /**
         * Static, so every call in the run lands in this list. The test clears it just before its
         * clicks.
         */
        static final List<String[]> commands = new ArrayList<>();

        /**
         * The empty static initializer stands in for FFmpegCmd's own, so loading the class in the
         * test runs none of its static setup.
         */
        @Implementation
        protected static void __staticInitializer__() {
        }

        /**
         * The listener is never called back, so nothing that waits for a finished encode ever
         * runs.
         */
        @Implementation
        protected static void execute(String[] command, FFmpegCmd.OnHandleListener listener) {
            commands.add(command);
        }
    }

    /**
     * Returns the word after "-filter_complex". If the flag were absent, indexOf gives -1 and this
     * returns the first word, so the assertion fails on a mismatch rather than an exception.
     */
    private static String overlayOf(String[] command) {
        List<String> words = Arrays.asList(command);
        return words.get(words.indexOf("-filter_complex") + 1);
    }

    @Test
    public void eachCornerPlacesTheBadgeAtItsCorner() throws Exception {
        // This test's external storage folder differs from earlier tests', so FileProvider must
        // reread its roots.
        TestSupport.forgetFileProviderRoots();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        File video = new File(Environment.getExternalStorageDirectory(), "repost/Instagram_tall.mp4");
        video.getParentFile().mkdirs();
        video.createNewFile();
        // Supplies the width, height and bitrate that the assertions below expect to see again in
        // the command.
        RepostVideoTest.describe(video, "1080", "1920", "2000000", "8000",
                Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        RepostActivity activity = RepostVideoTest.open(main, video);

        // This order fixes which recorded command each assertion below checks: leftBottom,
        // leftTop, rightBottom, then rightTop.
        int[] corners = {R.id.leftBottom, R.id.leftTop, R.id.rightBottom, R.id.rightTop};
        // Cleared after the activity opens, so only the four corner clicks are counted.
        RecordingFFmpegCmd.commands.clear();
        for (int corner : corners) {
            activity.findViewById(corner).performClick();
            activity.findViewById(R.id.bt_ok).performClick();
        }

        // Takes the first PNG in repostBitmap. All four commands use the same badge, so its size
        // holds for each one.
        File[] badges = new File(Environment.getExternalStorageDirectory(), "repostBitmap").listFiles((dir, name) -> name.endsWith(".png"));
        BitmapFactory.Options badge = new BitmapFactory.Options();
        // Only the bounds are decoded: outWidth and outHeight are filled in and no pixels are
        // loaded.
        badge.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(badges[0].getPath(), badge);
        // The right and bottom corners start where the badge ends at the frame edge. For example,
        // a 200x100 badge gives x=880 and y=1820, so rightBottom expects "overlay=880:1820".
        int x = 1080 - badge.outWidth;
        int y = 1920 - badge.outHeight;
        assertEquals(4, RecordingFFmpegCmd.commands.size());
        assertEquals("overlay=0:" + y, overlayOf(RecordingFFmpegCmd.commands.get(0)));
        assertEquals("overlay=0:0", overlayOf(RecordingFFmpegCmd.commands.get(1)));
        assertEquals("overlay=" + x + ":" + y, overlayOf(RecordingFFmpegCmd.commands.get(2)));
        assertEquals("overlay=" + x + ":0", overlayOf(RecordingFFmpegCmd.commands.get(3)));
        String[] first = RecordingFFmpegCmd.commands.get(0);
        // Looks up the argument after "-i" and after "-b:v" in the first command, rather than
        // relying on fixed positions.
        assertEquals(video.getPath(), first[Arrays.asList(first).indexOf("-i") + 1]);
        assertEquals("2000000", first[Arrays.asList(first).indexOf("-b:v") + 1]);
    }
}
