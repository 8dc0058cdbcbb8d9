/*
 * Robolectric tests of the launcher. The first builds MainActivity and checks that both pages, the
 * version label, the hidden badge and the screen size are in place. The second stores old-style
 * history rows through the DAO, starts the activity as a new process would, and reads back the
 * kind and cover each account got.
 */
package photo.save.repost.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import photo.save.repost.free.MyDB.ContactInfoDao;
import photo.save.repost.free.Pojo.InstaGramItem;
import photo.save.repost.free.base.BaseFragment;
import photo.save.repost.free.down.fragment.RepostPageFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsBothPagesAndTheVersion() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what the start queued on the main looper, so the pages' views exist when they are
        // looked up.
        ShadowLooper.idleMainLooper();

        assertEquals(2, MainActivity.mMyViewPager.getAdapter().getCount());
        assertNotNull(activity.findViewById(R.id.et_path));
        // et_path comes from the download page and lv_img from the history page, so finding both
        // shows that both pages were built.
        assertNotNull(activity.findViewById(R.id.lv_img));
        String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        assertEquals(versionName, ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("1.0", versionName);
        // The badge starts hidden; only a download shows it.
        assertEquals(View.GONE, activity.findViewById(R.id.badge).getVisibility());
        assertTrue(MainActivity.ScreenWidth > 0);
    }

    /**
     * History rows that an earlier version left without their kind and cover get them from the
     * account's first media row on the first start of a new process, account by account.
     */
    @Test
    public void theFirstStartGivesOldHistoryRowsTheirKindAndCover() throws Exception {
        // The DAO reads this context, so it is set before the DAO is created.
        BaseFragment.mContext = RuntimeEnvironment.getApplication();
        ContactInfoDao dao = new ContactInfoDao();
        String link = "https://www.instagram.com/p/Old/";
        TestSupport.file("/repost/Instagram_old.jpg");
        TestSupport.file("/repost/Instagram_old.mp4");
        dao.addHomeUserImg("photo", "photo_1", null, null, 1);
        dao.addUserImg("photo", "photo_1", link, "/repost/Instagram_old.jpg", "/repost/Instagram_profile_photo.png", 0);
        // Waits 2 ms so the video account's rows are added at a later moment than the photo
        // account's.
        Thread.sleep(2);
        // the newer row is migrated first
        dao.addHomeUserImg("video", "video_1", null, null, 1);
        dao.addUserVideo("video", "video_1", link, null, "/repost/Instagram_old.mp4", 0);
        // Clears the page's static DAO, so that starting the activity acts as the first start of a
        // new process.
        RepostPageFragment.dao = null;

        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();

        Map<String, String> rows = new HashMap<>();
        // Keyed by account, so the checks do not depend on the order in which the list returns
        // rows.
        for (InstaGramItem row : dao.selectHistoryList()) {
            rows.put(row.getAccountNumber(), row.getDownPath() + " " + row.getImgPath());
        }
        assertEquals("3 /repost/Instagram_old.mp4", rows.get("video_1"));
        assertEquals("2 /repost/Instagram_old.jpg", rows.get("photo_1"));
    }
}
