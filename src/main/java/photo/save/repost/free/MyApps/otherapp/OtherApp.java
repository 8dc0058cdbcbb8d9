/*
 * Starts a named activity of another installed app, and opens that app's store page when the
 * system reports the activity missing.
 */
package photo.save.repost.free.MyApps.otherapp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens another app of the maker, or its store page when it is not installed.
 */
public class OtherApp {

    public static final String MARKET_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * startActivity throws ActivityNotFoundException when no installed app holds that package and
     * class. The store address is then the fixed prefix followed by the package name.
     */
    public static void openIntentOrInMarket(Activity activity, String packageName, String activityClass) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setClassName(packageName, activityClass);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL + packageName)));
        }
    }
}
