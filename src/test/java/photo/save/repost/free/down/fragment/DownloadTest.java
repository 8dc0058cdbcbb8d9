/*
 * Drives downloads through MainActivity: a link typed into et_path and a click on iv_rotate. The
 * test then checks the files under external storage, the rows read through RepostPageFragment.dao,
 * the grid, the toasts, errorAddress.txt and the local statistics report. Work runs on the app's
 * worker threads, so every check of its results goes through TestSupport.waitFor. Tests that start
 * downloads end with waitForAppThreadsToEnd, so no thread carries over into the next test. The
 * static fields RepostPageFragment.adapter, dao and rec and MainActivity.mBadge are read directly.
 */
package photo.save.repost.free.down.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photo.save.repost.free.TestSupport.downloadsCounted;
import static photo.save.repost.free.TestSupport.stats;
import static photo.save.repost.free.TestSupport.waitFor;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import photo.save.repost.free.MainActivity;
import photo.save.repost.free.Pojo.InstaGramItem;
import photo.save.repost.free.R;
import photo.save.repost.free.RepostActivity.RepostActivity;
import photo.save.repost.free.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private MainActivity activity;

    @Before
    public void startApp() throws Exception {
        // Blocks for up to 20 s until something listens on port 443. If nothing does, the connect
        // IOException fails the test.
        TestSupport.waitForPort(443);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void download(String link) {
        ((EditText) activity.findViewById(R.id.et_path)).setText(link);
        activity.findViewById(R.id.iv_rotate).performClick();
    }

    @Test
    public void downloadsAPostIntoStorageHistoryAndTheGrid() throws Exception {
        // Reads the count taken before this download, so the test expects exactly one more and
        // ignores counts left by other tests.
        int counted = downloadsCounted();
        download("https://www.instagram.com/p/SamplePhotos/");

        // Two grid items, one per photo of the post. The badge must also be created and visible.
        waitFor(() -> RepostPageFragment.adapter.getItemCount() == 2 && MainActivity.mBadge != null
                && activity.findViewById(R.id.badge).getVisibility() == View.VISIBLE);
        File repost = new File(Environment.getExternalStorageDirectory(), "repost");
        assertTrue(new File(repost, "Instagram_photo1.jpg").isFile());
        assertTrue(new File(repost, "Instagram_photo2.jpg").isFile());
        List<InstaGramItem> history = RepostPageFragment.dao.selectHistoryList();
        assertEquals(1, history.size());
        // Account numbers are the account name, an underscore and a suffix, so only the prefix is
        // fixed.
        assertTrue(history.get(0).getAccountNumber().startsWith("sample.garden_"));
        // two photos: the history row's downPath marks "several items"
        assertEquals("1", history.get(0).getDownPath());
        List<InstaGramItem> items = RepostPageFragment.dao.selectDownSuucess(history.get(0).getAccountNumber());
        // The downloaded item's path ends with "@@" followed by the caption, kept verbatim with
        // its newline and quotes.
        assertTrue(items.get(0).getDownPath().endsWith("@@Morning in the garden\nsecond line \"quoted\""));
        // The report can arrive after the grid updates, so it is waited for separately.
        waitFor(() -> downloadsCounted() == counted + 1);
        TestSupport.waitForAppThreadsToEnd();
    }

    @Test
    public void downloadingAPostAgainShowsItsItemsWhoseRowsRepostAndShare() throws Exception {
        // The share intents checked below carry content URIs built by FileProvider, so its cached
        // roots from an earlier test's storage are dropped.
        TestSupport.forgetFileProviderRoots();
        String link = "https://www.instagram.com/p/SampleMixed/";
        download(link);
        waitFor(() -> RepostPageFragment.adapter.getItemCount() == 3 && MainActivity.mBadge != null
                && activity.findViewById(R.id.badge).getVisibility() == View.VISIBLE);
        String account = RepostPageFragment.dao.selectHistoryList().get(0).getAccountNumber();

        // Reset so that the completion toast awaited next must come from the second download.
        ShadowToast.reset();
        download(link);
        waitFor(() -> activity.getString(R.string.download_complete).equals(ShadowToast.getTextOfLatestToast()));
        // One more idle runs any grid update still posted after the toast, before the count is
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals(3, RepostPageFragment.adapter.getItemCount());
        // History keeps the one account: both download threads may report the end and each write
        // its row, and History folds such repeats of an account on its next start.
        TreeSet<String> historyAccounts = new TreeSet<>();
        for (InstaGramItem row : RepostPageFragment.dao.selectHistoryList()) {
            historyAccounts.add(row.getAccountNumber());
        }
        assertEquals(new TreeSet<>(Arrays.asList(account)), historyAccounts);

        TreeSet<String> acted = new TreeSet<>();
        for (int position = 0; position < 3; position++) {
            final int cell = position;
            // Each cell is scrolled to, and the test waits for it to be bound, because
            // findViewHolderForAdapterPosition returns null for cells not on screen.
            RepostPageFragment.rec.scrollToPosition(cell);
            waitFor(() -> RepostPageFragment.rec.findViewHolderForAdapterPosition(cell) != null);
            View row = RepostPageFragment.rec.findViewHolderForAdapterPosition(cell).itemView;
            // A visible play icon marks the video. It is shared through a chooser whose
            // EXTRA_INTENT holds the video intent, while photos open RepostActivity with the
            // caption and image path.
            if (row.findViewById(R.id.repost_play).getVisibility() == View.VISIBLE) {
                row.findViewById(R.id.icon_share).performClick();
                Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals("video/*", share.getType());
                acted.add("share " + new File(share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath()).getName());
            } else {
                row.findViewById(R.id.icon_repost).performClick();
                Intent repost = shadowOf(activity).getNextStartedActivity();
                assertEquals(RepostActivity.class.getName(), repost.getComponent().getClassName());
                assertEquals("Two photos and a clip", repost.getStringExtra("userContent"));
                acted.add("repost " + new File(repost.getStringExtra("imgPath")).getName());
            }
        }
        // Compared as sets, so the order of cells in the grid does not matter.
        assertEquals(new TreeSet<>(Arrays.asList("repost Instagram_a1.jpg", "repost Instagram_a2.jpg",
                "share Instagram_v1.mp4")), acted);
    }

    @Test
    public void aLinkOfNoKnownShapeIsRecordedAndRefused() throws Exception {
        // A link of no known shape is refused without a worker thread, so the toast and the file
        // are checked at once.
        download("http://example.com/some/post");

        assertEquals(activity.getString(R.string.NO_CONTENT), ShadowToast.getTextOfLatestToast());
        assertEquals("http://example.com/some/post",
                new String(Files.readAllBytes(new File(MainActivity.mFilesDir, "errorAddress.txt").toPath())));
    }

    @Test
    public void anUnknownPostFailingTwiceIsReportedToTheErrorServer() throws Exception {
        String link = "https://www.instagram.com/p/NoSuchPost/";
        // The link as it appears in the statistics report.
        String reported = "https:[[www@instagram@com[p[NoSuchPost[";
        download(link);
        waitFor(() -> activity.getString(R.string.EXCEPTION).equals(ShadowToast.getTextOfLatestToast()));
        File errors = new File(MainActivity.mFilesDir, "errorAddress.txt");
        assertEquals(link, new String(Files.readAllBytes(errors.toPath())));
        // The first failure is only written to errorAddress.txt and is not reported yet.
        assertTrue(!stats().contains(reported));

        ShadowToast.reset();
        download(link);
        // The second failure of the same link is the one that reaches the report.
        waitFor(() -> stats().contains(reported));
        TestSupport.waitForAppThreadsToEnd();
    }
}
