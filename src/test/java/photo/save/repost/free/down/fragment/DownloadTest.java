package photo.save.repost.free.down.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static photo.save.repost.free.TestSupport.downloadsCounted;
import static photo.save.repost.free.TestSupport.stats;
import static photo.save.repost.free.TestSupport.waitFor;

import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import photo.save.repost.free.MainActivity;
import photo.save.repost.free.Pojo.InstaGramItem;
import photo.save.repost.free.R;
import photo.save.repost.free.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private MainActivity activity;

    @Before
    public void startApp() throws Exception {
        TestSupport.waitForPort(443);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void download(String link) {
        ((EditText) activity.findViewById(R.id.et_path)).setText(link);
        activity.findViewById(R.id.iv_rotate).performClick();
    }

    @Test
    public void downloadsAPostIntoStorageHistoryAndTheGrid() throws Exception {
        int counted = downloadsCounted();
        download("https://www.instagram.com/p/SamplePhotos/");

        waitFor(() -> RepostPageFragment.adapter.getItemCount() == 2 && MainActivity.mBadge != null
                && activity.findViewById(R.id.badge).getVisibility() == View.VISIBLE);
        File repost = new File(Environment.getExternalStorageDirectory(), "repost");
        assertTrue(new File(repost, "Instagram_photo1.jpg").isFile());
        assertTrue(new File(repost, "Instagram_photo2.jpg").isFile());
        List<InstaGramItem> history = RepostPageFragment.dao.selectHistoryList();
        assertEquals(1, history.size());
        assertTrue(history.get(0).getAccountNumber().startsWith("sample.garden_"));
        // two photos: the history row's downPath marks "several items"
        assertEquals("1", history.get(0).getDownPath());
        List<InstaGramItem> items = RepostPageFragment.dao.selectDownSuucess(history.get(0).getAccountNumber());
        assertTrue(items.get(0).getDownPath().endsWith("@@Morning in the garden\nsecond line \"quoted\""));
        waitFor(() -> downloadsCounted() == counted + 1);
    }

    @Test
    public void aLinkOfNoKnownShapeIsRecordedAndRefused() throws Exception {
        download("http://example.com/some/post");

        assertEquals(activity.getString(R.string.NO_CONTENT), ShadowToast.getTextOfLatestToast());
        assertEquals("http://example.com/some/post",
                new String(Files.readAllBytes(new File(MainActivity.mFilesDir, "errorAddress.txt").toPath())));
    }

    @Test
    public void anUnknownPostFailingTwiceIsReportedToTheErrorServer() throws Exception {
        String link = "https://www.instagram.com/p/NoSuchPost/";
        String reported = "https:[[www@instagram@com[p[NoSuchPost[";
        download(link);
        waitFor(() -> activity.getString(R.string.EXCEPTION).equals(ShadowToast.getTextOfLatestToast()));
        File errors = new File(MainActivity.mFilesDir, "errorAddress.txt");
        assertEquals(link, new String(Files.readAllBytes(errors.toPath())));
        assertTrue(!stats().contains(reported));

        ShadowToast.reset();
        download(link);
        waitFor(() -> stats().contains(reported));
    }
}
