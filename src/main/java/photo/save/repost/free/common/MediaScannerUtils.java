package photo.save.repost.free.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Tells the media scanner that a file was written or deleted, the same way the downloader does.
 */
public class MediaScannerUtils {

    public static void scanner(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
