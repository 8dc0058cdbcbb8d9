/*
 * Shared constants for analytics event keys, web and store links, and feedback mail fields, plus
 * string resource IDs. Also a helper that reads an image file's pixel size without decoding its
 * pixels.
 */
package photo.save.repost.free.base;

import android.graphics.BitmapFactory;

import photo.save.repost.free.R;

public class StaticUtils {
	
	public static String EVENT_NAME = "repost";
	public static String EXPECTD = "AllClick";
    public static String INSTAGRAM_PATH = "https://www.instagram.com/";
    public static String INSTAGRAM_SQUARE_QUICK = "https://www.instagram.com/sample.account/";
    /**
     * These two hold resource IDs, not text; resolve them with a Context's getString before
     * showing them.
     */
    public static int NETWORK_TIME_OUT = R.string.NETWORK_TIME_OUT;
    public static int NO_CONTENT = R.string.NO_CONTENT;
    public static String EXCEPTION_ERROR = "Exception error, replace save link";
    public static String STAR_BAR = "https://play.google.com/store/apps/details?id=photo.save.repost.free";
    public static String STAR_BAR_SUCCESS = "You have scored successfully";
	public static String EMAIL = "contact@mail.example";
	public static String EMAIL_SUBJECT = "FeedBack to Repost";

    /**
     * Returns {width, height}. With inJustDecodeBounds set, decodeFile fills only the out fields
     * and returns no bitmap, so no pixel memory is used. If decoding fails, the library sets
     * outWidth and outHeight to -1.
     */
    public static int[] getImageWidthHeight(String path){
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path,options);
		int width = options.outWidth;
		int height = options.outHeight;
		return new int[]{width,height};
	}

}
