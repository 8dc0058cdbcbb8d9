/*
 * Robolectric tests of the photo repost screen, driven by clicks as a user would drive it. Each
 * test writes a solid grey photo, opens RepostActivity with the intent that
 * FunctionUtils.sendImageToInstagram starts, and picks badge options. It then checks the single
 * image saved under repostBitmap pixel by pixel, along with the caption put on the clipboard and
 * the share chooser. A photo that cannot be decoded must close the screen without saving anything.
 */
package photo.save.repost.free.RepostActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import photo.save.repost.free.MainActivity;
import photo.save.repost.free.R;
import photo.save.repost.free.TestSupport;
import photo.save.repost.free.common.FunctionUtils;

@RunWith(RobolectricTestRunner.class)
public class RepostPhotoTest {

    /**
     * A 900 px square photo; the badge bar height scales with this size.
     */
    private static final int SIZE = 900;
    private static final int PHOTO = Color.rgb(128, 128, 128);
    /**
     * The colour the blue swatch gives the badge.
     */
    private static final int BLUE = Color.parseColor("#3490E9");

    private MainActivity main;
    private File storage;

    @Before
    public void startApp() throws Exception {
        TestSupport.forgetFileProviderRoots();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        storage = Environment.getExternalStorageDirectory();
    }

    /**
     * Writes a solid-colour JPEG at quality 100. JPEG still shifts colours slightly, which the
     * tolerance in near absorbs.
     */
    private static File write(File file, int width, int height, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** RepostActivity as a result row's repost button opens it. */
    private RepostActivity open(File photo) throws Exception {
        // The avatar goes into a .nomedia folder on external storage.
        File avatar = write(new File(storage, ".nomedia/avatar.png"), 200, 200, Color.RED);
        new FunctionUtils().sendImageToInstagram(main, photo.getPath(), avatar.getPath(),
                "name_1700000000000", "the post's text");
        // Robolectric records the started intent instead of starting the activity, so the intent
        // is taken from the shadow and the screen is built from it by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<RepostActivity> controller = Robolectric.buildActivity(RepostActivity.class, intent);
        return controller.setup().get();
    }

    /**
     * Each channel within 23 of the target counts as the same colour, which allows for JPEG's
     * small colour shifts.
     */
    private static boolean near(int pixel, int color) {
        return Math.abs(Color.red(pixel) - Color.red(color)) < 24 && Math.abs(Color.green(pixel) - Color.green(color)) < 24
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < 24;
    }

    /** How many pixels of the band [x0, x1) x [y0, y1) are near the colour. */
    private static int count(Bitmap bitmap, int x0, int x1, int y0, int y1, int color) {
        int n = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                if (near(bitmap.getPixel(x, y), color)) {
                    n++;
                }
            }
        }
        return n;
    }

    private File onlySaved() {
        // Asserts exactly one file. The directory must exist, since listFiles returns null
        // otherwise.
        File[] saved = new File(storage, "repostBitmap").listFiles();
        assertEquals(1, saved.length);
        return saved[0];
    }

    private Uri sharedUri(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent in EXTRA_INTENT, and the share intent carries the
        // file in EXTRA_STREAM.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return share.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void repostsThePhotoWithABlueBadgeAtTheTopRight() throws Exception {
        RepostActivity activity = open(write(new File(storage, "repost/photo.jpg"), SIZE, SIZE, PHOTO));

        // Moves the badge to the top right. Choosing the white back then swaps the colour rows
        // from ll_color1 to ll_color3.
        activity.findViewById(R.id.rightTop).performClick();
        activity.findViewById(R.id.whiteBack).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_color3).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_color1).getVisibility());
        activity.findViewById(R.id.color3).performClick();
        // repost shows the preview panel, and bt_ok then saves and shares.
        activity.findViewById(R.id.repost).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_repost).getVisibility());
        activity.findViewById(R.id.bt_ok).performClick();

        Bitmap saved = BitmapFactory.decodeFile(onlySaved().getPath());
        assertEquals(SIZE, saved.getWidth());
        assertEquals(SIZE, saved.getHeight());
        // the badge bar is 63 px high here (900 * 0.14 / 2)
        assertTrue(count(saved, SIZE / 2, SIZE, 10, 50, BLUE) > 500);
        // No blue in the left half of the top rows or in the bottom 60 rows, so the badge sits
        // only at the top right.
        assertEquals(0, count(saved, 0, SIZE / 2, 0, 60, BLUE));
        assertEquals(0, count(saved, 0, SIZE, SIZE - 60, SIZE, BLUE));

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String caption = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The caption takes the handle up to its underscore, so name_1700000000000 becomes @name.
        assertTrue(caption.startsWith("#Repost @name\n"));
        assertTrue(caption.endsWith("· · ·\nthe post's text"));
        // The file is shared through a content URI rather than a file URI.
        assertEquals("content", sharedUri(shadowOf(activity).getNextStartedActivity()).getScheme());
    }

    @Test
    public void noneSavesThePhotoWithoutTheBadge() throws Exception {
        RepostActivity activity = open(write(new File(storage, "repost/photo.jpg"), SIZE, SIZE, PHOTO));

        // nulleBack picks no badge.
        activity.findViewById(R.id.nulleBack).performClick();
        activity.findViewById(R.id.repost).performClick();
        activity.findViewById(R.id.bt_ok).performClick();

        Bitmap saved = BitmapFactory.decodeFile(onlySaved().getPath());
        // the default white badge at the bottom left is not there
        assertEquals(SIZE * 60, count(saved, 0, SIZE / 2, SIZE - 60, SIZE, PHOTO) * 2);
    }

    @Test
    public void dontShowAgainSkipsThePreviewNextTime() throws Exception {
        RepostActivity activity = open(write(new File(storage, "repost/photo.jpg"), SIZE, SIZE, PHOTO));

        activity.findViewById(R.id.repost).performClick();
        // Writes notShow to showInfo.txt in the app's files directory and shares at once.
        activity.findViewById(R.id.bt_not_show).performClick();
        assertEquals("notShow", new String(Files.readAllBytes(new File(MainActivity.mFilesDir, "showInfo.txt").toPath())));
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        // With that file in place, repost skips the preview and opens the chooser straight away.
        activity.findViewById(R.id.repost).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_repost).getVisibility());
        assertEquals("content", sharedUri(shadowOf(activity).getNextStartedActivity()).getScheme());
    }

    @Test
    public void aPhotoThatCannotBeDecodedClosesTheScreen() throws Exception {
        File broken = new File(storage, "repost/broken.jpg");
        broken.getParentFile().mkdirs();
        Files.write(broken.toPath(), "not a picture".getBytes());
        RepostActivity activity = open(broken);
        // Runs whatever the screen queued on the main looper before checking that it closed.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        // Nothing was saved; the output directory was not even created.
        assertFalse(new File(storage, "repostBitmap").exists());
    }
}
