/*
 * Checks the screen that pages through one account's downloaded photos and videos, opened the way
 * History opens it. Setup stores two photo rows and one video row for one post in ContactInfoDao,
 * starts MainActivity, clicks the first History row, and builds ListShowActivity from the intent
 * that click starts. The tests then use the page counter and the Share, Send, Skip and Edit
 * buttons, and check the intents they start. The setup intent is kept in a field so a test can
 * rebuild the screen after changing the files on disk.
 */
package photo.save.repost.free.list.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import photo.save.repost.free.MainActivity;
import photo.save.repost.free.MyApps.otherapp.OtherApp;
import photo.save.repost.free.MyDB.ContactInfoDao;
import photo.save.repost.free.R;
import photo.save.repost.free.RepostActivity.RepostActivity;
import photo.save.repost.free.TestSupport;
import photo.save.repost.free.base.BaseFragment;

@RunWith(RobolectricTestRunner.class)
public class ListShowActivityTest {

    private static final String ACCOUNT = "viewer_1700000000000";
    private static final String POST = "https://www.instagram.com/p/Viewer1/";

    /**
     * Kept after setup because the Skip intent is recorded on this activity's shadow, not on the
     * list screen's.
     */
    private MainActivity main;
    private ListShowActivity activity;
    private Intent open;

    /** Two photos and a video of one post, as a download leaves them, opened from History. */
    @Before
    public void openTheAccount() throws Exception {
        // Static fields outlive a test in the same JVM, so each one is set again before every
        // test.
        TestSupport.forgetFileProviderRoots();
        BaseFragment.mContext = RuntimeEnvironment.getApplication();
        HistoryAdapter.isShow = false;
        ContactInfoDao dao = new ContactInfoDao();
        // The post link and caption are joined with "@@"; the tests expect POST as Skip's data and
        // "the caption" as Send's userContent, so the screen splits the two at that separator.
        String downPath = POST + "@@the caption";
        String avatar = "/.nomedia/Instagram_profile_viewer.png";
        TestSupport.file(avatar);
        for (String photo : new String[]{"/repost/Instagram_v1.jpg", "/repost/Instagram_v2.jpg"}) {
            TestSupport.file(photo);
            dao.addUserImg("Viewer", ACCOUNT, downPath, photo, avatar, 0);
            // Puts at least two milliseconds between the two photo inserts.
            Thread.sleep(2);
        }
        TestSupport.file("/repost/Instagram_v3.mp4");
        dao.addUserVideo("Viewer", ACCOUNT, downPath, avatar, "/repost/Instagram_v3.mp4", 0);
        dao.addHomeUserImg("Viewer", ACCOUNT, "1", "/repost/Instagram_v1.jpg", 1);

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The History list fills after setup returns, so this polls until row 0 has a view holder;
        // clicking earlier would dereference null.
        TestSupport.waitFor(() -> HistoryFragment.mRecyclerView.findViewHolderForAdapterPosition(0) != null);
        HistoryFragment.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        open = shadowOf(main).getNextStartedActivity();
        activity = Robolectric.buildActivity(ListShowActivity.class, open).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Presses Share and returns the intent that the chooser carries. */
    private Intent share() {
        activity.findViewById(R.id.history_share).performClick();
        // Share starts a chooser, and the send intent it wraps sits in EXTRA_INTENT.
        return shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void pagesThroughTheItemsAndSharesSendsAndOpensThem() throws Exception {
        // The counter is one-based: two photos plus one video give a total of 3, and page index 1
        // shows "2".
        assertEquals("1", text(R.id.tv_now));
        assertEquals("3", text(R.id.tv_total));
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertEquals("2", text(R.id.tv_now));

        Uri shared = share().getParcelableExtra(Intent.EXTRA_STREAM);
        // The file leaves the app as a content URI, not as a file path.
        assertEquals("content", shared.getScheme());
        assertTrue(shared.getPath().endsWith("/repost/Instagram_v2.jpg"));

        activity.findViewById(R.id.history_send).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepostActivity.class.getName(), send.getComponent().getClassName());
        assertEquals("the caption", send.getStringExtra("userContent"));
        assertTrue(send.getStringExtra("imgPath").endsWith("/repost/Instagram_v2.jpg"));

        activity.findViewById(R.id.history_skip).performClick();
        // Skip is started through the MainActivity built in setup, so its intent is read from that
        // activity's shadow.
        Intent skip = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, skip.getAction());
        assertEquals(POST, skip.getDataString());
        assertEquals("com.instagram.android", skip.getPackage());
    }

    @Test
    public void theButtonsActOnTheItemTheirPageShowsAfterAMissingFileAndOnTheVideoPage() throws Exception {
        // With the first photo deleted, the total falls to 2 and page 1 shows the second photo, so
        // rows whose file is missing are left out.
        new File(Environment.getExternalStorageDirectory(), "/repost/Instagram_v1.jpg").delete();
        activity = Robolectric.buildActivity(ListShowActivity.class, open).setup().get();
        assertEquals("1", text(R.id.tv_now));
        assertEquals("2", text(R.id.tv_total));
        assertTrue(share().<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath().endsWith("/repost/Instagram_v2.jpg"));

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertEquals(View.GONE, activity.findViewById(R.id.history_edit).getVisibility());
        Intent video = share();
        assertEquals("video/*", video.getType());
        assertTrue(video.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath().endsWith("/repost/Instagram_v3.mp4"));
    }

    @Test
    public void sendOnAVideoWithoutImagePathOrCaptionRepostsTheVideo() throws Exception {
        String account = "old_1700000000000";
        TestSupport.file("/repost/Instagram_old.mp4");
        // This video row has a null avatar, and a download path with no "@@" caption; Send must
        // still pass the video's path as imgPath.
        new ContactInfoDao().addUserVideo("Old", account, POST, null, "/repost/Instagram_old.mp4", 0);
        activity = Robolectric.buildActivity(ListShowActivity.class,
                new Intent().putExtra("accountNumber", account)).setup().get();

        activity.findViewById(R.id.history_send).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepostActivity.class.getName(), send.getComponent().getClassName());
        assertTrue(send.getStringExtra("imgPath").endsWith("/repost/Instagram_old.mp4"));
    }

    @Test
    public void editWithoutSquareQuickShowsTheOverlayThatOpensItsStorePage() throws Exception {
        // Robolectric now makes startActivity fail for any intent that no activity resolves, so
        // the market intent must resolve for the click to go through.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String store = OtherApp.MARKET_URL + "nocrop.photoeditor.squarequick";
        TestSupport.browserOpens(store);

        activity.findViewById(R.id.history_edit).performClick();
        // Edit shows the overlay instead of starting an editor, and its button opens the store
        // page built from MARKET_URL.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_squarequick_close).getVisibility());

        activity.findViewById(R.id.square_quick).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(store, market.getDataString());
    }
}
