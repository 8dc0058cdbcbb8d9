/*
 * Checks the History list that MainActivity builds at start from rows written directly through
 * ContactInfoDao. One test covers dropping downloads whose files are gone. Another covers folding
 * repeated History rows of one account into one. A third covers long-press selection and deletion
 * of an account's files and rows. The last covers scanning past old video rows with no image path.
 * Each test writes its rows and files first, then starts the activity, settles the main looper,
 * and reads the static HistoryFragment fields mRecyclerView, mMyListAdapter and mItemList together
 * with the dao.
 */
package photo.save.repost.free.list.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import photo.save.repost.free.MainActivity;
import photo.save.repost.free.MyDB.ContactInfoDao;
import photo.save.repost.free.Pojo.InstaGramItem;
import photo.save.repost.free.R;
import photo.save.repost.free.TestSupport;
import photo.save.repost.free.base.BaseFragment;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private final ContactInfoDao dao = new ContactInfoDao();
    private File storage;

    @Before
    public void setUp() {
        // Set here because the rows are written before any activity or fragment exists.
        BaseFragment.mContext = RuntimeEnvironment.getApplication();
        // A static flag, so it is reset to false before each test.
        HistoryAdapter.isShow = false;
        storage = Environment.getExternalStorageDirectory();
    }

    /** The files and rows that a download of one photo leaves behind. */
    private String downloaded(String account, boolean keepFile) throws Exception {
        // A leading-slash path. new File(storage, photo) still resolves it under storage, which is
        // how the files and rows line up.
        String photo = "/repost/Instagram_" + account + ".jpg";
        File file = new File(storage, photo);
        file.getParentFile().mkdirs();
        if (keepFile) {
            Files.write(file.toPath(), new byte[]{1});
        }
        String accountNumber = account + "_1700000000000";
        dao.addUserImg(account, accountNumber, "https://www.instagram.com/p/" + account + "/", photo,
                "/.nomedia/Instagram_profile_" + account + ".png", 0);
        // Each download gets a media row from addUserImg and a History row from addHomeUserImg,
        // both under the same account number.
        dao.addHomeUserImg(account, accountNumber, "2", photo, 1);
        Thread.sleep(2);
        return accountNumber;
    }

    private static void settle() {
        // Runs the work the start posts, including tasks delayed by up to 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Only works for bound cells. A position that is not on screen has no holder, and itemView
     * would throw; these tests use at most two cells.
     */
    private static View cell(int position) {
        RecyclerView grid = HistoryFragment.mRecyclerView;
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsOneCellPerDownloadAndDropsOneWhoseFilesAreGone() throws Exception {
        String kept = downloaded("kept", true);
        // The rows exist but the photo file does not, so start-up must remove both of its rows.
        String gone = downloaded("gone", false);

        Robolectric.buildActivity(MainActivity.class).setup();
        settle();

        assertEquals(1, HistoryFragment.mMyListAdapter.getItemCount());
        assertEquals(kept, HistoryFragment.mItemList.get(0).getAccountNumber());
        assertEquals(0, dao.selectAnHistoryToImg(gone).size());
        // selectUserInfo counts the account's History rows, so 0 means the History row is gone as
        // well.
        assertEquals(0, dao.selectUserInfo(gone));
    }

    @Test
    public void longPressCheckAndDeleteRemovesTheAccountsFilesAndRows() throws Exception {
        String first = downloaded("first", true);
        String second = downloaded("second", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertEquals(2, HistoryFragment.mMyListAdapter.getItemCount());
        // newest first
        assertEquals(second, HistoryFragment.mItemList.get(0).getAccountNumber());

        // A long press shows the delete button and a checkbox on every cell. A plain click then
        // checks only cell 0, the newest account.
        cell(0).performLongClick();
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_delete).getVisibility());
        assertEquals(View.VISIBLE, cell(1).findViewById(R.id.checkBox).getVisibility());
        cell(0).performClick();
        assertTrue(HistoryFragment.mItemList.get(0).isChecked());

        main.findViewById(R.id.iv_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        // Only the checked account's photo is deleted. The other account's file stays.
        assertFalse(new File(storage, "repost/Instagram_second.jpg").exists());
        assertTrue(new File(storage, "repost/Instagram_first.jpg").exists());
        assertEquals(0, dao.selectAnHistoryToImg(second).size());
        assertEquals(0, dao.selectUserInfo(second));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The latest broadcast carries the deleted photo's file URI.
        assertEquals(Uri.fromFile(new File(storage, "repost/Instagram_second.jpg")), broadcasts.get(broadcasts.size() - 1).getData());
        assertEquals(1, HistoryFragment.mMyListAdapter.getItemCount());
        assertEquals(first, HistoryFragment.mItemList.get(0).getAccountNumber());
        // After deletion the delete button is hidden again.
        assertEquals(View.GONE, main.findViewById(R.id.iv_delete).getVisibility());
    }

    @Test
    public void threeHistoryRowsOfOneAccountFoldIntoTheNewest() throws Exception {
        String account = "repeated_1700000000000";
        String photo = "/repost/Instagram_repeated.jpg";
        TestSupport.file(photo);
        for (int row = 0; row < 3; row++) {
            dao.addHomeUserImg("repeated", account, "2", photo, 1);
        }
        // the account's media row came later than its History rows
        dao.addUserImg("repeated", account, "https://www.instagram.com/p/repeated/", photo,
                "/.nomedia/Instagram_profile_repeated.png", 0);

        Robolectric.buildActivity(MainActivity.class).setup();
        settle();

        // Three History rows of one account end as a single row and a single cell.
        assertEquals(1, dao.selectUserInfo(account));
        assertEquals(1, HistoryFragment.mMyListAdapter.getItemCount());
    }

    /**
     * Rows an earlier version wrote for videos have no image path. Missing files of each kind are
     * dropped while the account's last row is such a row: a video without an image path, a photo,
     * a video with the avatar as image path, and a photo after them.
     */
    @Test
    public void theScanGoesOnPastVideoRowsWithoutAnImagePath() throws Exception {
        String account = "old_1700000000000";
        String link = "https://www.instagram.com/p/old/";
        String avatar = "/.nomedia/Instagram_profile_old.png";
        // Only Instagram_kept.mp4 exists, so four of the five media rows point at missing files.
        TestSupport.file("/repost/Instagram_kept.mp4");
        dao.addHomeUserImg("old", account, "1", "/repost/Instagram_gone2.jpg", 1);
        dao.addUserVideo("old", account, link, null, "/repost/Instagram_gone1.mp4", 0);
        dao.addUserImg("old", account, link, "/repost/Instagram_gone2.jpg", avatar, 0);
        dao.addUserVideo("old", account, link, avatar, "/repost/Instagram_gone3.mp4", 0);
        dao.addUserImg("old", account, link, "/repost/Instagram_gone4.jpg", avatar, 0);
        dao.addUserVideo("old", account, link, null, "/repost/Instagram_kept.mp4", 0);

        Robolectric.buildActivity(MainActivity.class).setup();
        settle();

        List<InstaGramItem> left = dao.selectAnHistoryToImg(account);
        assertEquals(1, left.size());
        // The one row left is the last one written, identified by its video path.
        assertEquals("/repost/Instagram_kept.mp4", left.get(0).getVideoPath());
    }
}
