/*
 * Starts the app's outgoing actions from a Context: sharing a saved image or video through the
 * system chooser, opening a link in the Instagram app, and launching RepostActivity with an item's
 * paths and account. Each method first logs a Crashlytics Answers custom event under
 * StaticUtils.EVENT_NAME, then builds and fires one Intent. Any exception is printed and
 * swallowed, including a missing target app or a file outside the FileProvider roots, so the
 * caller never sees a failure. The share methods take the FileProvider context from the static
 * BaseFragment.mContext, not from their argument, so that field must be set before they run.
 */
package photo.save.repost.free.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.io.File;

import photo.save.repost.free.RepostActivity.RepostActivity;
import photo.save.repost.free.base.BaseFragment;
import photo.save.repost.free.base.StaticUtils;

public class FunctionUtils {

	public void shareImageToAll(Context context, String path){
        try {
			Answers.getInstance().logCustom(new CustomEvent(StaticUtils.EVENT_NAME)
					.putCustomAttribute(StaticUtils.EXPECTD, "click share"));
			// The authority passed is the package name, so it has to equal the provider authority
			// declared for the app. getUriForFile throws for a file outside the provider's
			// configured paths, and the catch below swallows that.
			Uri uri = FileProvider.getUriForFile(BaseFragment.mContext,
					BaseFragment.mContext.getPackageName(),
					new File(path));
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			// Lets the receiving app read the content URI without any storage permission of its
			// own.
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
			context.startActivity(Intent.createChooser(shareIntent, "Share"));
		}catch (Exception e){
        	e.printStackTrace();
		}
	}

	public void shareVideoToAll(Context context, String path){
		try {
			Answers.getInstance().logCustom(new CustomEvent(StaticUtils.EVENT_NAME)
					.putCustomAttribute(StaticUtils.EXPECTD, "click share"));
			Uri uri = FileProvider.getUriForFile(BaseFragment.mContext,
					BaseFragment.mContext.getPackageName(),
					new File(path));
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("video/*");
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
			context.startActivity(Intent.createChooser(shareIntent, "Share"));
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	public void skipToInstagram(Context context,String url){
		try {
			Answers.getInstance().logCustom(new CustomEvent(StaticUtils.EVENT_NAME)
					.putCustomAttribute(StaticUtils.EXPECTD, "click photo url"));
			Uri uri1 = Uri.parse(url);
			Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
			// Because the Intent is pinned to the Instagram package, startActivity throws when
			// that app is not installed. The catch swallows it, so nothing opens and no browser
			// fallback happens.
			intent1.setPackage("com.instagram.android");
			context.startActivity(intent1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends no userContent extra; use the five-argument overload to pass a caption.
	 */
	public void sendImageToInstagram(Context context,String imgPath,String userImg,String accountNumber){
		try {
			Answers.getInstance().logCustom(new CustomEvent(StaticUtils.EVENT_NAME)
					.putCustomAttribute(StaticUtils.EXPECTD, "click repost"));
			Intent intent = new Intent();
			intent.setClass(context, RepostActivity.class);
			intent.putExtra("accountNumber",accountNumber);
			intent.putExtra("imgPath", imgPath);
			intent.putExtra("userImg", userImg);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sendImageToInstagram(Context context,String imgPath,String userImg,String accountNumber,String content){
		try {
			Answers.getInstance().logCustom(new CustomEvent(StaticUtils.EVENT_NAME)
					.putCustomAttribute(StaticUtils.EXPECTD, "click repost"));
			Intent intent = new Intent();
			intent.setClass(context, RepostActivity.class);
			intent.putExtra("accountNumber",accountNumber);
			intent.putExtra("imgPath", imgPath);
			intent.putExtra("userImg", userImg);
			if(content!=null){
				// The extra is added only for a non-null caption, so passing null leaves the key
				// absent instead of present with a null value.
				intent.putExtra("userContent",content);
			}
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
