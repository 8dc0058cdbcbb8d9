package photo.save.repost.free;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app (the host's part: build MainActivity, let its looper run) and writes what the
 * screen shows to target/screenshot.png. With -Dlink=... it first downloads that post.
 * Not a test: run it with `mvn test -Dtest=AppStarter`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // tall enough to show the whole download page
public class AppStarter {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        String link = System.getProperty("link");
        if (link != null && !link.isEmpty()) {
            ((EditText) activity.findViewById(R.id.et_path)).setText(link);
            activity.findViewById(R.id.iv_rotate).performClick();
            TestSupport.waitFor(() -> activity.findViewById(R.id.badge).getVisibility() == View.VISIBLE);
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
