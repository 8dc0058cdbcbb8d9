package photo.save.repost.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsBothPagesAndTheVersion() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(2, MainActivity.mMyViewPager.getAdapter().getCount());
        assertNotNull(activity.findViewById(R.id.et_path));
        assertNotNull(activity.findViewById(R.id.lv_img));
        String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        assertEquals(versionName, ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("1.0", versionName);
        assertEquals(View.GONE, activity.findViewById(R.id.badge).getVisibility());
        assertTrue(MainActivity.ScreenWidth > 0);
    }
}
