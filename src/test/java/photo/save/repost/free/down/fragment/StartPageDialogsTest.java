/*
 * Checks two dialogs on MainActivity's start page. With activity checking on, the Instagram button
 * shows an install prompt, and its positive button opens the store page. A rating prompt depends
 * on a counter kept as text in assess.txt under MainActivity.mFilesDir. The first start leaves "2"
 * and shows no dialog. The second start leaves "3" and shows the prompt, whose negative button
 * opens a mail chooser. A third start leaves "3" and shows nothing.
 */
package photo.save.repost.free.down.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import photo.save.repost.free.MainActivity;
import photo.save.repost.free.R;
import photo.save.repost.free.TestSupport;
import photo.save.repost.free.base.StaticUtils;

@RunWith(RobolectricTestRunner.class)
public class StartPageDialogsTest {

    private static final String INSTAGRAM_STORE = "https://play.google.com/store/apps/details?id=com.instagram.android";

    @Test
    public void withoutInstagramTheButtonOffersItsStorePage() {
        // With activity checking on, starting an intent that nothing resolves fails. browserOpens
        // registers a browser for the store link so the positive button can open it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TestSupport.browserOpens(INSTAGRAM_STORE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.instagram).performClick();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.install_instagram),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click, so the started activity is recorded before it is
        // read.
        ShadowLooper.idleMainLooper();

        assertEquals(INSTAGRAM_STORE, shadowOf(main).getNextStartedActivity().getDataString());
    }

    /**
     * Reads the start counter exactly as stored, with no trimming.
     */
    private static String assess() throws Exception {
        return new String(Files.readAllBytes(new File(MainActivity.mFilesDir, "assess.txt").toPath()));
    }

    private static MainActivity startAndWaitASecond() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper's clock by 1.1 s, so tasks the start posts with a delay up to
        // that length run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return main;
    }

    @Test
    public void theSecondStartAsksForARatingOnceAndItsFeedbackOpensMail() throws Exception {
        startAndWaitASecond();
        assertEquals("2", assess());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        MainActivity second = startAndWaitASecond();
        assertEquals("3", assess());
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());

        // The negative button is the feedback path. It starts a chooser around a mail intent
        // addressed to StaticUtils.EMAIL.
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(StaticUtils.EMAIL, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Without this reset, the rating dialog from the second start would still be the latest,
        // and the null check below would mean nothing.
        ShadowAlertDialog.reset();
        startAndWaitASecond();
        // The counter stays at "3" and no dialog appears, so the prompt comes only once.
        assertEquals("3", assess());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
