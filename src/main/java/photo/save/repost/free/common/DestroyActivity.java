package photo.save.repost.free.common;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the open screens by name so that they can all be closed at once; a screen added again
 * under the same name replaces the one kept before.
 */
public class DestroyActivity {

    private static final Map<String, Activity> destoryMap = new LinkedHashMap<>();

    public static void addDestoryActivity(Activity activity, String activityName) {
        destoryMap.put(activityName, activity);
    }

    public static void destoryAllActivity() {
        for (Activity activity : destoryMap.values()) {
            activity.finish();
        }
        destoryMap.clear();
    }
}
