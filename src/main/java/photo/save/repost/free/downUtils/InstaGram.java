/*
 * Fetches a post page as text, pulls the poster's handle, display name, caption and avatar link
 * out of it with regular expressions, then saves the post's images and videos under external
 * storage and records each one through RepostPageFragment.dao. img is the entry point: it starts a
 * spinner on the main thread, reads the page into HTML, then runs downUserName, downImg and
 * downVideo in that order. The order matters because downVideo adds the mImgSize that downImg sets
 * to its own count to size the progress bar. The avatar, image and video transfers each run on
 * their own background thread and share num, oneImg, newTooldImg, downOnePath and accountNumber.
 * Every image or video item ends in toastSUCCESS, which, once progress equals the bar's maximum,
 * posts the completion work to the main thread and publishes the result through the static fields.
 */
package photo.save.repost.free.downUtils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import photo.save.repost.free.MainActivity;
import photo.save.repost.free.R;
import photo.save.repost.free.base.BaseFragment;
import photo.save.repost.free.base.StaticUtils;
import photo.save.repost.free.common.DestroyActivity;
import photo.save.repost.free.down.fragment.RepostPageFragment;
import photo.save.repost.free.list.fragment.HistoryFragment;

/**
 * Holds the parsing and download state for one post. The static fields carry the latest caption,
 * account number, counters and status flags to other screens.
 */
public class InstaGram extends Exception {
    /**
     * Caption text cleaned by downUserName, or null when the page has no caption match. When
     * present, it is joined after "@@" to the page link stored with each item.
     */
    public static String userContentDB = null;
    /**
     * Handle plus "_" plus the current time in milliseconds, so each download gets its own account
     * number. It is replaced by the stored account number when an already-saved file is matched.
     */
    public static  String accountNumber;
    public static  String downloadedAccountNumber = null;
    private String username;
    private  String userHeadImg;
    /**
     * The bare handle without the time suffix. It names the avatar file, so repeated downloads of
     * one handle share a single avatar. It is set only when the first parse path succeeds.
     */
    private String oldAccountNumber;
    private String beUserHeadImg;
    /**
     * The page link passed to img; it is stored as each item's source link.
     */
    private String downPath;
    /**
     * Number of distinct image links found by downImg. It must be set before downVideo sizes the
     * progress bar.
     */
    private int mImgSize;
    /**
     * Counts items finished without an exception across all downloads; nothing here resets it.
     */
    public static int mDownloadNumber;
    private int mVideoSize;
    String prefix = "Instagram_";
    private int isImages;
    private String downPathResult;
    /**
     * Items handled so far, failed ones included, so the progress bar can still reach its maximum.
     * Both worker threads advance it, and it returns to 0 after completion.
     */
    private int num;
    private ProgressBar pb;
    private String InstagramIcon = prefix;
    /**
     * Folder under external storage, relative to its root, that receives the downloaded media.
     */
    private String repost = "/repost/";
    /**
     * Dot-prefixed folder under external storage that holds the avatar images.
     */
    private String repostUser = "/.nomedia/";
    /**
     * Relative path of the first item handled; completion uses it for the cover image and the
     * home-list entry.
     */
    private String downOnePath = null;
    /**
     * Stays true until the first handled item claims downOnePath.
     */
    private boolean oneImg = true;
    public static boolean mDownSuccessStatus = false;
    public static String downloadedOneAbsolutePath;
    public static int mBadgeStatus;
    public static String mNumber;
    /**
     * Set once any video is handled; it selects status "3" when the post has a single item.
     */
    private boolean isVideo = false;
    /**
     * Stays true until an existing file is matched to a stored user row. While it is false,
     * completion adds no new home entry. It is reset to true after each completion.
     */
    private boolean newTooldImg = true;

    /**
     * Whole page text read by img; every parsing method searches it.
     */
    String HTML = null;
    final String ECODING = "UTF-8";
    /**
     * Matches from a 750-wide entry through its "src" value up to the next 1080-wide entry.
     * getImageSrc cuts the link out of each match.
     */
    final String IMGURL = "config_width\":750(.*?)\"src\":\"(.*?)jpg(.*?)\",\"config_width\":1080";
    /**
     * Same start as IMGURL, but the match runs on to an "mp4", so it finds image entries that
     * belong to a video.
     */
    final String IMGURL_MP4 = "config_width\":750(.*?)\"src\":\"(.*?)jpg(.*?),\"config_width\":1080(.*?)mp4";
    final String IMGURL_VIDEO = "\"video_url\":\"(.*?)\"";
    final String USERNAME = "-(.*?)@(.*?)Instagram";
    /**
     * The owner id found here is put into the avatar pattern that downUserName builds.
     */
    final String USERNAMEID = "instapp:owner_user_id(.*?)>";
    /**
     * Matches an object holding a single "text" field; downUserName keeps the last such match as
     * the caption.
     */
    final String USERCONTENT = "\\{\"text\":\"(.*?)\"\\}";
    public String downOneAbsolutePath = null;

    /**
     * Entry point, called off the main thread because it reads the page over the network and
     * throws on any connection or read error before any parsing starts. The path must be a full
     * URL, and progressBar is kept for all later progress updates.
     */
    public void img(String path,ProgressBar progressBar,Context context) throws  Exception {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Views may only be touched on the main thread, so the spinner start is posted there while
        // this thread keeps reading.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                //匀速旋转的动画
                Animation operatingAnim = AnimationUtils.loadAnimation(MainActivity.mContext, R.anim.rotate_anim);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                if (operatingAnim != null) {
                    RepostPageFragment.ivRotate.startAnimation(operatingAnim);
                }else {
                    RepostPageFragment.ivRotate.setAnimation(operatingAnim);
                    RepostPageFragment.ivRotate.startAnimation(operatingAnim);
                }
            }
        });
        // Stored before parsing because both download loops put it into every record.
        downPath = path;
        pb = progressBar;
        URL uri = new URL(path);
        URLConnection connection = uri.openConnection();
        InputStream in = connection.getInputStream();
        // The reader keeps a character that straddles two reads whole, and only what each read
        // returns is appended.
        InputStreamReader reader = new InputStreamReader(in, ECODING);
        char[] buf = new char[1024];
        StringBuffer sb = new StringBuffer();
        int len;
        try {
            while ((len = reader.read(buf, 0, buf.length)) > 0) {
                sb.append(buf, 0, len);
            }
        } finally {
            // Closing the underlying stream also ends the reader built on it.
            in.close();
        }
        // Downloads begin only after the whole page is in memory, since all three steps search the
        // same text.
        HTML = sb.toString();
        //获取用户名
        downUserName();
        //获取图片链接并下载
        downImg();
        //获取视频链接并下载
        downVideo();
    }

    public static String unicodeToString(String str) {
        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
        Matcher matcher = pattern.matcher(str);
        char ch;
        while (matcher.find()) {
            ch = (char) Integer.parseInt(matcher.group(2), 16);
            str = str.replace(matcher.group(1), ch + "");
        }
        return str;
    }

    /**
     * Fills username, accountNumber, oldAccountNumber and userContentDB from HTML, then starts a
     * thread that saves the avatar once. When the name pattern finds nothing, those fields keep
     * whatever they held before.
     */
    private void downUserName() {
        Matcher matcherNeme = Pattern.compile(USERNAME).matcher(HTML);
        String group;
        if (matcherNeme.find()) {
            group = matcherNeme.group();
            try {
                // The handle runs from after the last "@" to the last ")". For "- Jo Doe (@jo_d)
                // Instagram" this gives "jo_d". The display name runs from two characters after
                // the "-" to two before the "@", which gives "Jo Doe".
                accountNumber = group.substring(group.lastIndexOf("@") + 1, group
                        .lastIndexOf(")"));
                oldAccountNumber = accountNumber;
                accountNumber = accountNumber+"_" + new Date().getTime();
                username = group.substring((group.indexOf("-") + 2), group.indexOf("@") - 2);
                if (username.contains("amp;")) {
                    username = username.replaceAll("amp;", " ");
                }
                if (username.contains("& quot;")) {
                    username = username.replaceAll("& quot;", "\"");
                }
            } catch (Exception e) {
                accountNumber = group.substring(group.lastIndexOf("@") + 1, group
                        .lastIndexOf(" ") - 3);
                accountNumber = accountNumber+"_" + new Date().getTime();
                username = accountNumber;
            }
        }

        //获取用户名描述
        String userContent = null;
        // Only the last match survives the loop. With no match, userContent stays null, the first
        // replaceAll throws, and the catch leaves it null, so userContentDB below becomes null.
        try {
            Matcher matcherContent = Pattern.compile(USERCONTENT).matcher(HTML);
            while (matcherContent.find()) {
                group = matcherContent.group();
                userContent = group;
            }
            userContent = userContent.replaceAll("\"", "");
            userContent = userContent.replaceAll(":", "");
            userContent = userContent.replaceAll("text", "");
            userContent = userContent.replaceAll("\\{", "");
            userContent = userContent.replaceAll("\\}", "");
            userContent = unicodeToString(userContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (userContent == null) {
            userContentDB = null;
        } else {
            // Turns each literal backslash-n pair into a real line break.
            userContent = userContent.replaceAll("\\\\n", "\n");
            // Quotes were already stripped above, so an escaped quote survives only as its
            // backslash; this puts a quote back in its place.
            userContentDB = userContent.replaceAll("\\\\", "\"");
        }
        

        //获取用户头像地址
        Matcher matcher = Pattern.compile(USERNAMEID).matcher(HTML);
        String usernameID = null;
        List<String> listId = new ArrayList<>();
        // The last match wins. The +9 steps past the seven letters of "content" and the two
        // characters after them, and the value ends at the final quote.
        while (matcher.find()) {
            String userIdSrc = matcher.group();
            usernameID = userIdSrc.substring(userIdSrc.indexOf("content") + 9,
                    userIdSrc.lastIndexOf("\""));
        }
        
        // The avatar pattern is keyed on the owner id, so it matches the profile entry whose id
        // equals usernameID.
        String USERIMG = "id\":\"" + usernameID + "\"(.*?).jpg(.*?)\"";
         System.out.println("进入用户头像下载方法");
        Matcher matcherNameImg = Pattern.compile(USERIMG).matcher(HTML);
        // Built from the handle without the time suffix, so each handle maps to one avatar file
        // whatever the download.
        userHeadImg = prefix + "profile_" + oldAccountNumber + ".png";
        System.out.println("获取到图片信息："+userHeadImg);
        if (matcherNameImg.find()) {
            String userId = matcherNameImg.group();
            final String url1 = userId.substring(userId.lastIndexOf("https://"), userId
                    .length() - 1);
            // The avatar is fetched on its own thread, so the image and video downloads do not
            // wait for it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        System.out.println("头像地址： "+userHeadImg);
                        System.out.println("头像的url是："+url1);
                        URL uri = new URL(url1);
                        InputStream in = uri.openStream();
                        File pathName = new File(Environment.getExternalStorageDirectory()
                                + repostUser);
                        if (!pathName.exists()) {
                            pathName.mkdir();
                        }
                        File file = new File(Environment.getExternalStorageDirectory()
                                + repostUser + userHeadImg);
                        // Stops without writing when the resolved file path falls outside the
                        // avatar folder, for example when the handle contains "../".
                        if (!isInsideFolder(pathName, file)) {
                            in.close();
                            return;
                        }

                        // An existing avatar is kept, and only the stream is closed.
                        if (!file.exists()) {
                            FileOutputStream fo = new FileOutputStream(file);
                            byte[] buf = new byte[1024];
                            int length = 0;
                            while ((length = in.read(buf, 0, buf.length)) != -1) {
                                fo.write(buf, 0, length);
                            }
                            in.close();
                            fo.close();
                            RepostPageFragment.dao.selectUserInfo(accountNumber);
                            // Set only after a fresh avatar is fully written.
                            beUserHeadImg = repostUser + userHeadImg;
                            System.out.println("头像的保存地址是："+beUserHeadImg);
                        } else {
                            in.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Compares canonical paths after resolving links and "..". The added separator keeps
     * "/sd/.nomedia2/x" from passing as inside "/sd/.nomedia".
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String folderPath = folder.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(folderPath);
    }

    /**
     * Collects the video links, removes duplicates, sets the progress bar maximum to images plus
     * videos, then saves each video on a new thread.
     */
    private void downVideo() {
        Matcher matcherVideo = Pattern.compile(IMGURL_VIDEO).matcher(HTML);
        List<String> listVideoUrl = new ArrayList<>();
        while (matcherVideo.find()) {
            // A match looks like "video_url":"LINK". Cutting at its last quote drops the closing
            // quote, and getVideoSrc then removes the leading key.
            listVideoUrl.add(matcherVideo.group().substring(0, matcherVideo
                    .group().lastIndexOf("\"")));
        }
        final List<String> imageVideoSrc = getVideoSrc(listVideoUrl);
        final List<String> newImageVideoSrc = new ArrayList<>();
        // A link is kept only the first time the set accepts it, so the order of first appearance
        // is kept.
        Set set = new HashSet();
        Iterator iter = imageVideoSrc.iterator();
        while (iter.hasNext()) {
            Object element = iter.next();
            if (set.add(element)) {
                newImageVideoSrc.add((String) element);
            }
        }
        mVideoSize = newImageVideoSrc.size();
        // This relies on downImg having already set mImgSize. The bar's maximum is then the total
        // number of items, which toastSUCCESS compares against.
        pb.setMax(mImgSize + mVideoSize);
        pb.setProgress(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String url : newImageVideoSrc) {
                    try {
                        String imageName = url.substring(url.lastIndexOf("/") + 1, url
                                .lastIndexOf("mp4"));
                        imageName+="mp4";
                        imageName = InstagramIcon + imageName;
                        File pathName;
                        String s;
                        File file;
                        pathName = new File(Environment.getExternalStorageDirectory()
                                + repost);
                        if (!pathName.exists()) {
                            pathName.mkdir();
                        }
                        s = Environment.getExternalStorageDirectory()
                                + repost + imageName;
                        file = new File(Environment.getExternalStorageDirectory()
                                + repost + imageName);
                        downPathResult = null;
                        // The caption, when there is one, travels in the same stored field as the
                        // page link, after "@@".
                        if (userContentDB == null){
                            downPathResult = downPath;
                        }else {
                            downPathResult = downPath +"@@"+ userContentDB;
                        }
                        //判断这个文件是否存在
                        if (!file.exists()) {
                            URL u = new URL (url);
                            HttpURLConnection con = (HttpURLConnection)u.openConnection();
                            con.connect();
                            int size = con.getContentLength();
                            InputStream is = con.getInputStream();
                            byte[] bs = new byte[1024];
                            int len;
                            File file2 = new File(file.getParent());
                            file2.mkdirs();
                            if (!file.isDirectory()){
                                file.createNewFile();
                            }
                            OutputStream os = new FileOutputStream(file);

                            while ((len = is.read(bs)) != -1) {

                                os.write(bs, 0, len);

                            }
                            os.close();
                            is.close();
                            // Records the item with the avatar path; the last argument is always 0
                            // here.
                            RepostPageFragment.dao.addUserVideo(username, accountNumber, downPathResult,
                                    repostUser + userHeadImg,
                                    repost + imageName, 0);
                            num++;
                            pb.setProgress(num);
                            // Asks the media scanner to index the new file so other apps can see
                            // it.
                            BaseFragment.mContext.sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                                    .parse("file://" + s)));
                            isVideo = true;
                            if (oneImg) {
                                downOnePath = repost + imageName;
                                oneImg = false;
                            }
                        } else {
                            // Only the first existing file matched to a stored user row counts.
                            // The stored account number is adopted so the new rows join the
                            // earlier download, and that row's date is updated. Clearing the flag
                            // stops completion from adding a second home entry.
                            if (newTooldImg){
                                int updateId = RepostPageFragment.dao.selectExistsAnUser(repost + imageName);
                                String updateAccountNumber = RepostPageFragment.dao.selectExistsAccountNumber(repost + imageName);
                                if (updateAccountNumber!=null){
                                    accountNumber = updateAccountNumber;
                                }
                                if (updateId!=0){
                                    RepostPageFragment.dao.updateUserDownDate(updateId);
                                    newTooldImg = false;
                                }
                            }
                            int selectVideoResult = RepostPageFragment.dao.selectOneVideo(repost + imageName);
                            // A row is added only when none exists yet for this path, so repeated
                            // downloads do not duplicate it.
                            if (selectVideoResult == 0) {
                                RepostPageFragment.dao.addUserVideo(username, accountNumber, downPathResult,
                                        repostUser + userHeadImg,
                                        repost + imageName, 0);
                            }
                            num++;
                            isVideo = true;
                            if (oneImg) {
                                downOnePath = repost + imageName;
                                oneImg = false;
                            }
                            pb.setProgress(num);
                        }
                        // Counted only when the item finished without an exception.
                        mDownloadNumber++;
                    } catch (Exception e) {
                        // A failed item still advances the progress, so the bar can reach its
                        // maximum and completion still runs.
                        num++;
                        pb.setProgress(num);
                        e.printStackTrace();
                    }
                    // Called after every item. Only the call that finds progress equal to the
                    // maximum does anything.
                    toastSUCCESS();
                }
            }
        }).start();
    }

    /**
     * Collects the image links (video covers excluded), records their count in mImgSize, and saves
     * each one on a new thread. It works like downVideo but reads through openStream and closes
     * the stream itself when the file exists.
     */
    private void downImg() {
        Matcher matcher = Pattern.compile(IMGURL).matcher(HTML);
        List<String> listImgUrl = new ArrayList<>();
        while (matcher.find()) {
            listImgUrl.add(matcher.group());
        }
        final List<String> imageSrc = getImageSrc(listImgUrl);
        mImgSize = imageSrc.size();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String url : imageSrc) {
                    String imageName = url.substring(url.lastIndexOf("/") + 1, url.length());
                    imageName = imageName.substring(0, imageName.indexOf("."));
                    imageName = InstagramIcon + imageName + ".jpg";
                    try {
                        URL uri = new URL(url);
                        // The stream is opened before the existence check, so the else branch must
                        // close it too.
                        InputStream in = uri.openStream();
                        File pathName = new File(Environment.getExternalStorageDirectory()
                                + repost);
                        if (!pathName.exists()) {
                            pathName.mkdir();
                        }
                        String s = Environment.getExternalStorageDirectory()
                                + repost + imageName;
                        File file = new File(Environment.getExternalStorageDirectory()
                                + repost + imageName);
                        downPathResult = null;
                        if (userContentDB == null){
                            downPathResult = downPath;
                        }else {
                            downPathResult = downPath +"@@"+ userContentDB;
                        }
                        if (!file.exists()) {
                            FileOutputStream fo = new FileOutputStream(file);
                            byte[] buf = new byte[1024];
                            int length = 0;
                            while ((length = in.read(buf, 0, buf.length)) != -1) {
                                fo.write(buf, 0, length);
                            }
                            in.close();
                            fo.close();
                            num++;
                            pb.setProgress(num);
                            RepostPageFragment.dao.addUserImg(username, accountNumber, downPathResult,
                                    repost + imageName, repostUser + userHeadImg, 0);
                            if (oneImg) {
                                downOnePath = repost + imageName;
                                oneImg = false;
                            }
                            BaseFragment.mContext.sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                                    .parse("file://" + s)));
                        } else {
                            in.close();
                            // Same first-match rule as in downVideo: adopt the stored account
                            // number, update that row's date, and suppress a new home entry.
                            if (newTooldImg){
                                int updateId = RepostPageFragment.dao.selectExistsAnUser(repost + imageName);
                                String updateAccountNumber = RepostPageFragment.dao.selectExistsAccountNumber(repost + imageName);
                                if (updateAccountNumber!=null){
                                    accountNumber = updateAccountNumber;
                                }
                                if (updateId!=0){
                                    RepostPageFragment.dao.updateUserDownDate(updateId);
                                    newTooldImg = false;
                                }
                            }
                            int selectImgResult = RepostPageFragment.dao.selectOneImage(repost + imageName);
                            if (selectImgResult == 0) {
                                RepostPageFragment.dao.addUserImg(username, accountNumber, downPathResult,
                                        repost + imageName, repostUser + userHeadImg, 0);
                            }
                            if (oneImg) {
                                downOnePath = repost + imageName;
                                oneImg = false;
                            }
                            num++;
                            pb.setProgress(num);
                        }
                        mDownloadNumber++;
                    } catch (Exception e) {
                        e.printStackTrace();
                        num++;
                        pb.setProgress(num);
                    }
                    toastSUCCESS();
                }

            }
        }).start();
    }

    /**
     * Cuts the link from after the last "src":" (6 characters) to one character before the last
     * comma, which drops the closing quote. It then removes duplicates while keeping order and
     * drops every link that getVideoPageImg reports as a video cover, so only still images remain.
     */
    private List<String> getImageSrc(List<String> listImageUrl) {
        List<String> subSrcList = new ArrayList<String>();
        for (String item : listImageUrl) {
            String substring2 = item.substring(
                    (item.lastIndexOf("src\":\"") + 6),
                    (item.lastIndexOf(",") - 1));
            subSrcList.add(substring2);
        }
        Set set = new HashSet();
        List<String> totalImage = new ArrayList();
        for (String src : subSrcList) {
            if (set.add(src)) {
                totalImage.add(src);
            }
        }
        // Matches that are video covers are removed here, so a video's cover image is not saved as
        // a separate image.
        List<String> videoPageImg = getVideoPageImg();
        List<String> listImgSrc = new ArrayList<>();
        if (videoPageImg.size() != 0) {
            for (String substring : totalImage) {
                int num = 0;
                for (String videoPageImgSrc : videoPageImg) {
                    if (substring.equals(videoPageImgSrc)) {
                        num++;
                    }
                }
                if (num == 0) {
                    listImgSrc.add(substring);
                }
            }
        } else {
            // With no covers to remove, the de-duplicated list is returned as it is.
            listImgSrc = totalImage;
        }
        return listImgSrc;
    }

    private List<String> getVideoSrc(List<String> listImageUrl) {
        List<String> listVideoSrc = new ArrayList<>();
        for (String item : listImageUrl) {
            // The +12 skips the twelve characters of the video_url key, its quote, the colon and
            // the opening quote, leaving the link and its tail.
            String substring2 = item.substring((item.lastIndexOf("video_url\":\"") + 12));
            listVideoSrc.add(substring2);
        }
        return listVideoSrc;
    }

    /**
     * Returns the cover links of image entries followed by an mp4, cut the same way as
     * getImageSrc. When nothing matches, it returns the empty match list.
     */
    public List<String> getVideoPageImg() {
        Matcher matcher = Pattern.compile(IMGURL_MP4).matcher(HTML);
        List<String> listImgUrl = new ArrayList<>();
        while (matcher.find()) {
            String group = matcher.group();
            listImgUrl.add(group);
        }
        List<String> listVideoPage = new ArrayList<>();
        if (listImgUrl.size() != 0) {
            for (String item : listImgUrl) {
                // Works on the span between the last 750 and last 1080 markers. Inside it, the
                // link runs from the first "https" to one character before the last comma.
                String substring = item
                        .substring(item.lastIndexOf("config_width\":750"), item
                                .lastIndexOf("config_width\":1080"));
                String https = substring.substring(
                        substring.indexOf("https"),
                        substring.lastIndexOf(",") - 1);
                listVideoPage.add(https);
            }
        } else {
            listVideoPage = listImgUrl;
        }
        return listVideoPage;
    }

    /**
     * Runs on a worker thread after each item. Only when the bar's progress equals its maximum
     * does it post the completion work to the main thread. A post with no image or video links
     * never runs a loop, so it never gets here.
     */
    public void toastSUCCESS() {
        int max = pb.getMax();
        int progress = pb.getProgress();
        isImages = progress;

        if (max == isImages) {
            Handler mainHandler = new Handler(
                    Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    RepostPageFragment.ivRotate.clearAnimation();
                    // Hiding and zeroing the bar ends this round, so later progress checks start
                    // from a fresh bar.
                    pb.setMax(0);
                    pb.setVisibility(View.GONE);
                    mNumber = String.valueOf(mDownloadNumber);
                    try {
                        System.out.println("显示封页的图片："+downOnePath);
                        if (downOnePath.indexOf("jpg") != -1) {
                            downOneAbsolutePath = Environment.getExternalStorageDirectory().getAbsolutePath() + downOnePath;
                            
                        } else {
                            downOneAbsolutePath = Environment.getExternalStorageDirectory().getAbsolutePath() + downOnePath;
                            
                        }
                        RepostPageFragment.mRlHomeStep.setVisibility(View.GONE);
                        // Built before the home entry is written, so it reads downOneAbsolutePath
                        // from the lines above.
                        NotificationField();
                        // Status "1" means more than one item was handled (failed ones included),
                        // "3" means a single video, and "2" means a single image.
                        String showStatus = "2";
                        if (num > 1) {
                            System.out.println("设置为状态1了， ？");
                            showStatus = "1";
                        } else {
                            if (isVideo) {
                                showStatus = "3";
                            } else {
                                showStatus = "2";
                            }
                        }
                        // Skipped when an existing record was matched, so a repeated download does
                        // not add a second home entry.
                        if (newTooldImg){
                            RepostPageFragment.dao.addHomeUserImg(username, accountNumber,
                                    showStatus, downOnePath, 1);
                        }
                        
                        new RepostPageFragment().handler.sendEmptyMessage(1);
                        MainActivity.mBadge.show();
                        // Reset so the next download starts by looking for an existing record
                        // again.
                        newTooldImg = true;
                        mBadgeStatus = 1;
                        mDownSuccessStatus = true;
                        // The static copies let other screens read the account number and cover
                        // path of the latest download.
                        downloadedAccountNumber = accountNumber;
                        downloadedOneAbsolutePath = downOneAbsolutePath;
                        HistoryFragment.mRecyclerView.setVisibility(View.VISIBLE);
                        HistoryFragment.reloadOnResume = true;
                        RepostPageFragment.mPbRound.setVisibility(View.INVISIBLE);
                        MainActivity.mMyViewPager.setCurrentItem(0);
                        //事件统计
                        try {
                            // Logs an analytics event, then sends a counter request on its own
                            // thread.
                            Answers.getInstance().logCustom(new CustomEvent(StaticUtils.EVENT_NAME)
                                    .putCustomAttribute(StaticUtils.EXPECTD,"Download images number"));
                            //服务器统计
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        URL url = new URL ("http://203.0.113.10:8080/youplus/home/addDownNumber");
                                        HttpURLConnection httpUrlConn = (HttpURLConnection) url.openConnection();
                                        //设置GET请求
                                        httpUrlConn.setRequestMethod("GET");
                                        //传递数据的类型
                                        httpUrlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                                        //读取响应长度
                                        Integer.parseInt(httpUrlConn.getHeaderField("Content-Length"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                            // Reloads the history list from the database so the new items show up
                            // when the history screen resumes.
                            HistoryFragment.mItemList = RepostPageFragment.dao.selectHistoryList();
                            HistoryFragment.mMyListAdapter.reData(HistoryFragment.mItemList);
                            HistoryFragment.mMyListAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Resets the handled-item count before the next download.
                        num = 0;
                        // Shown here, on the main thread, so the worker thread that reported the
                        // end is not parked in a looper; a download of which no file came skips it.
                        Toast.makeText(BaseFragment.mContext, R.string.download_complete, Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Posts the completion notification, whose custom view shows the first saved item: the image
     * itself, or a frame taken from the video. On API 26 and above, the "chat" channel must exist
     * first, because the builder posts to that channel id.
     */
    private void NotificationField() {
        if (Build.VERSION.SDK_INT >= 26) {
            String id = "chat";
            String name = "聊天消息";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            createNotificationChannel(id, name, importance);
        }
        NotificationManager manager = (NotificationManager) BaseFragment.mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(BaseFragment.mContext,
                "chat")
                .setContentTitle("Download complete")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.img_repost_downloaded_notification_icon)
                .setLargeIcon(
                        BitmapFactory.decodeResource(BaseFragment.mContext
                                        .getResources(),
                                R.mipmap.img_repost_downloaded_notification_icon))
                .setAutoCancel(true).build();

        notification.largeIcon = BitmapFactory
                .decodeResource(
                        BaseFragment.mContext.getResources(),
                        R.mipmap.img_repost_downloaded_notification_icon);


        notification.tickerText = BaseFragment.mContext.getResources().getString(R.string.notification);
        notification.when = System.currentTimeMillis();
        // Assigning flags replaces the builder's flags, so auto-cancel is set again here before
        // lights are added.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.defaults |= Notification.DEFAULT_SOUND;


        // Launches the app's main activity by its package and class name, so tapping the
        // notification reopens the app.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName cn = new ComponentName(MainActivity.mPackageName,
                MainActivity.mPackageName + "." + MainActivity.mLocalClassName);
        intent.setComponent(cn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent pendingIntent = PendingIntent.getActivity(BaseFragment.mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews remoteViews = new RemoteViews(MainActivity.mPackageName,
                R.layout.activity_downloaded_notification);
        DestroyActivity.destoryAllActivity();
        //设置图片
        if ("jpg".equals(downOneAbsolutePath.substring(downOneAbsolutePath.lastIndexOf(".") + 1))) {
            Bitmap bitmap = BitmapFactory.decodeFile(downOneAbsolutePath);
            remoteViews.setImageViewBitmap(R.id.iv_img, bitmap);
        } else {
            //获取视频第一帧
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            File file = new File(downOneAbsolutePath);
            mmr.setDataSource(file.getAbsolutePath());
            // With no time given, the retriever returns a frame it picks itself, which is used as
            // the thumbnail.
            Bitmap bitmap = mmr.getFrameAtTime();
            remoteViews.setImageViewBitmap(R.id.iv_img,bitmap);
        }
        notification.contentView = remoteViews;
        //设置通知的点击跳转
        notification.contentIntent = pendingIntent;
        //显示自定义通知栏
        manager.notify(1, notification);
    }
    /**
     * Registers the channel with the system notification manager. Registering the same id again
     * does not create a second channel.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String id, String name, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        NotificationManager notificationManager = (NotificationManager) BaseFragment.mContext.getSystemService(Context.
                NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }
}
