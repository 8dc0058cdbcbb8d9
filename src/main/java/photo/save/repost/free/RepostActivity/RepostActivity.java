/*
 * Lets the user put a repost badge (a coloured bar with a repost icon, a round avatar and the
 * account name) on one corner of a photo or a video, then copies a caption to the clipboard and
 * hands the result to a fixed external share activity. onCreate reads the intent extras and
 * follows the photo flow only when the extension is exactly "jpg"; any other extension takes the
 * video flow. Each flow builds four coloured badge variants sized from the media height, registers
 * its own click listeners, and clicks the bottom-left button to show a first preview. Corner
 * buttons store a placement code in mResult, round the badge's inward corner with fillet and draw
 * it over the media with a mergeBitmap method. For photos the composite is saved as a JPEG and
 * shared. For videos only the badge is saved as a PNG, an FFmpeg command overlays it, and progress
 * and completion reach the UI through mHandler messages.
 */
package photo.save.repost.free.RepostActivity;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextPaint;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import photo.save.repost.free.MainActivity;
import photo.save.repost.free.R;
import photo.save.repost.free.base.BaseFragment;
import photo.save.repost.free.base.StaticUtils;
import photo.save.repost.free.common.DestroyActivity;
import photo.save.repost.free.common.MyView.CircleProgressBar.CircleProgressBar;
import photo.save.repost.free.common.MyView.TextView.JumpingBeans;
import photo.save.repost.free.ffmpeg.FFmpegCmd;
import photo.save.repost.free.ffmpeg.FFmpegUtil;

/**
 * Both flows run in this one activity and share most fields: the badge builders write the size
 * fields, the click listeners read them, and mHandler finishes the video flow. A listener's output
 * therefore depends on which builder ran last and what it left in mHeight, mWidth, mGrounp,
 * mWhiteTotal and resultBitmap.
 */
public class RepostActivity extends Activity{
    private ImageView mIv;
    private RadioButton mNulleBack;
    private ImageView mWhiteBack;
    private LinearLayout mLlColor4;
    private LinearLayout mLlColor3;
    private LinearLayout mLlColor2;
    private LinearLayout mLlColor1;
    private ImageButton mRepost;
    private ImageButton mClose;
    private RelativeLayout mRlRepost;
    private ImageView mIvRepost;
    private ImageView mRepostBackgrounp;
    private Button mBtNotShow;
    private Button mBtOK;
    /**
     * Source media as a bitmap. For a photo it is the decoded file; for a video it is the frame
     * returned by getFrameAtTime. The corner handlers decode mImgPath into it only when it is
     * still null, so whichever builder ran first decides its content.
     */
    private Bitmap mBitmap;
    /**
     * Badge after fillet rounding, saved by the video corner handlers. The video OK handler writes
     * this exact bitmap to PNG, so the overlay FFmpeg burns in is the badge last shown in the
     * preview.
     */
    private Bitmap mFillet;
    private String mName;
    /**
     * Media height in pixels. Text size, badge size, icon size and every merge rectangle are
     * derived from it, so a badge builder must set it before any corner handler runs.
     */
    private int mHeight;
    /**
     * Media width in pixels, used as the composite width and, with mWhiteTotal, to place
     * right-side badges at mWidth - mWhiteTotal.
     */
    private int mWidth;
    /**
     * Bar-height factor picked by the badge builder from the aspect ratio: 0.14, 0.12, 0.17 or
     * 0.24. The badge is (int)(mHeight * mGrounp) / 2 pixels tall, and the merge methods recompute
     * that same height from this field. For example, 1080 * 0.14 = 151.2 gives a 75 px badge.
     */
    private double mGrounp;
    /**
     * Badge width in pixels: the fixed part for the icon and avatar plus the measured name width.
     * The merge methods use it as the destination width, and it equals the width of the badge
     * bitmaps, so the badge is drawn without horizontal scaling.
     */
    private int mWhiteTotal;
    /**
     * Placement code: 0 no badge, 1 left-bottom, 2 left-top, 3 right-bottom, 4 right-top. Codes 5
     * and 6 are handled in colorBackgrounp. It starts at 1 to match the bottom-left click made in
     * onCreate, and both OK handlers branch on it.
     */
    private int mResult = 1;
    /**
     * True while the colour swatch row is hidden. The current-colour button flips it on each tap,
     * and every swatch click sets it back to true after closing the row.
     */
    private boolean colorFlag = true;
    private String intentUserImg;
    private ImageView mColor1;
    private ImageView mColor2;
    private ImageView mColor3;
    private ImageView mColor4;
    /**
     * Optional extra caption text from the intent. When it is non-null it is shown under the paste
     * hint and appended after a dotted separator in every clipboard caption; when it is null those
     * parts are left out.
     */
    private String userContent;
    private TextView mTv_paste;
    /**
     * Path of the photo or video being reposted. Its extension decides the flow in onCreate. For
     * videos it is also FFmpeg's input, the file the play button plays, and the file shared
     * directly in no-badge mode.
     */
    private String mImgPath;
    private FrameLayout mVideoLayout;
    private VideoView mVideo;
    private ImageButton mPlayer;
    private ImageView mVideoImg;
    private CircleProgressBar customProgress1;
    private CircleProgressBar customProgress2;
    private RelativeLayout mRlVideoRepost;
    private TextView mVideoPreparing;
    private TextView mVideoCompositing;
    private ImageView mIVideoPreparedIcon;
    /**
     * Output path of the FFmpeg composite, built in onCreate from the current time in milliseconds
     * under external storage. MSG_FINISH turns this path into the shared content URI.
     */
    private String mSavePath;
    /**
     * Frame taken from the video when the screen opens. It is the cover image, the source for
     * mBitmap in the video flow, and the confirm-dialog preview when mResult is 0.
     */
    private Bitmap videoBitmap;
    /**
     * Bitrate metadata string, parsed with Integer.valueOf when the watermark command is built, so
     * the output is encoded at the source's reported bitrate.
     */
    private String mRete;
    private JumpingBeans jumpingBeans1;
    private JumpingBeans jumpingBeans2;
    /**
     * Absolute path of the PNG badge written for FFmpeg. The OK handler decodes it again to read
     * the width and height used for the overlay offsets.
     */
    private String mVideoWitheRepost;
    private boolean mColor = true;
    /**
     * Height and width metadata kept as strings; onCreate parses them with Integer.valueOf and
     * passes them to videoPathTOoBitmap, which stores them in mHeight and mWidth.
     */
    private String videoHeight;
    private String videoWidth;
    /**
     * Latest media-plus-badge composite made by a corner handler. The confirm dialog shows it in
     * any mode other than 0, and the photo OK handler compresses it to the shared JPEG.
     */
    private Bitmap repostBitmap;
    /**
     * Overlay view used in the video flow. It shows only the badge on a transparent canvas the
     * size of the video, placed where FFmpeg will put it.
     */
    private ImageView mIvTest;
    /**
     * White badge variant. The black, blue and yellow variants below are built in the same pass at
     * the same size, so changing colour never moves or resizes the badge.
     */
    private Bitmap mTestBitmap;
    private int colorStatus=0;
    /**
     * Set to true by colorBackgrounp before it clicks mCenterTopOrBottom in modes 5 and 6.
     */
    private boolean mCenterColorFlag=false;
    /**
     * Copied into imageIndex by colorBackgrounp for modes 5 and 6.
     */
    private int mNowCenterImgFlag;
    private Bitmap mMTestBitmapBlue;
    private Bitmap mMTestBitmapYellow;
    private Bitmap mMTestBitmapBlack;
    private ImageView mCenterTopOrBottom;
    private RadioButton mLeftBottom;
    private RadioButton mLeftTop;
    private RadioButton mRightBottom;
    private RadioButton mRightTop;
    private RadioGroup mRgParent;
    /**
     * Badge variant for the selected colour, given to fillet by every corner handler. Each builder
     * resets it to the white variant; each swatch click replaces it and then re-runs the current
     * corner.
     */
    private Bitmap resultBitmap;
    /**
     * Time in milliseconds at which FFmpeg reported its start, written when MSG_BEGIN is handled.
     */
    private long starttime=0;
    private TextView tvContent;
    private LinearLayout llText;
    /**
     * Message codes sent from the FFmpeg listener in executeFFmpegCmd to mHandler: start, progress
     * in seconds, and end.
     */
    private static final int MSG_BEGIN = 101;
    private static final int MSG_PROGRESS = 102;
    private static final int MSG_FINISH = 103;
    /**
     * The no-argument Handler binds to the looper of the thread that creates it. As an activity
     * field it is created on the main thread, so FFmpeg callbacks can update views safely by
     * posting messages here.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Runs on the main thread. It drives the two-ring progress display and, when FFmpeg ends,
        // copies the caption and shares the composited video.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_BEGIN:
                    starttime=System.currentTimeMillis();
                    break;
                // arg1 is seconds of video processed so far. The first ring takes values until its
                // progress equals its max; after that the second ring shows the seconds beyond the
                // first ring's final value.
                case MSG_PROGRESS:
                    int i = msg.arg1;
                    // The first ring's max is about 20% of the duration, set by the runnable
                    // posted in onCreate. For clips under about 3 s that max rounds to 0, which
                    // already equals the starting progress of 0, so the display goes straight to
                    // the second stage.
                    if (customProgress1.getMax() != customProgress1.getProgress()) {
                        // Values outside 0..999 are dropped. The same bound guards the second
                        // ring, so clips longer than 999 seconds stop advancing the display.
                        if (i >= 0 && i < 1000){
                            customProgress1.setProgress(i);
                        }
                    }else {
                        // Stage two: hide the first ring, show the second ring, the prepared icon
                        // and the compositing label, and change the preparing label's text.
                        customProgress1.setVisibility(View.GONE);
                        customProgress2.setVisibility(View.VISIBLE);
                        mIVideoPreparedIcon.setVisibility(View.VISIBLE);
                        mVideoPreparing.setText("Prepared");
                        mVideoCompositing.setVisibility(View.VISIBLE);
                        if(customProgress2.getProgress()!=customProgress2.getMax()) {
                            if (i >= 0 && i < 1000){
                                // Offset by the first ring's value. Example: a 50 s video has
                                // maxima 10 and 40, so a report of 25 seconds puts 25 - 10 = 15 on
                                // the second ring.
                                customProgress2.setProgress(i-customProgress1.getProgress());
                            }
                        }
                    }
                    break;
                case MSG_FINISH:
                    // Sent after FFmpeg ends. It copies the same caption as the OK handler, so the
                    // text is on the clipboard when the share target opens.
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData mClipData;
                    // When userContent is null the caption has only the repost line and the credit
                    // line; otherwise a dotted separator and the user text follow.
                    if (userContent== null) {
                        System.out.println("走的方法1");
                        mClipData = ClipData.newPlainText("Label", "#Repost @"+mName+"\nMade by @Image.Downloader\n");
                    }else {
                        System.out.println("走的方法2");
                        mClipData = ClipData.newPlainText("Label", "#Repost @"+mName+"\nMade by @Image.Downloader\n"+ "· · ·\n" + userContent);
                    }
                    cm.setPrimaryClip(mClipData);
                    mRlVideoRepost.setVisibility(View.GONE);
                    // FileProvider needs the authority (here the package name) to match a provider
                    // declared for the app, and the file must lie under one of that provider's
                    // paths, or getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(BaseFragment.mContext, BaseFragment.mContext.getPackageName(), new File(mSavePath));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Sends the intent to a fixed share activity in another app, named by package
                    // and class; createChooser wraps it with the title "Repost".
                    shareIntent.setClassName("com.instagram.android", "com.instagram.share.handleractivity.ShareHandlerActivity");
                    startActivity(Intent.createChooser(shareIntent, "Repost"));
                    // Closes the editor once the composited video has been handed off.
                    finish();
                    break;
            }
        }
    };

    /**
     * Starts at 1. colorBackgrounp overwrites it from mNowCenterImgFlag for modes 5 and 6.
     */
    private int imageIndex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repost_edit);
        // Must run before anything else: every later step, both setup methods and the badge
        // builders read the views found here.
        initView();

        // Registers this activity with DestroyActivity under the key "RepostActivity".
        DestroyActivity.addDestoryActivity(this,"RepostActivity");
        Intent intent = getIntent();//接收传递过来的值
        // The account extra ends in an underscore and a suffix, which the next step strips.
        mName = intent.getStringExtra("accountNumber");//取得用户名
        try {
            // Keeps the text before the last underscore, so "user_12" becomes "user". With no
            // underscore, lastIndexOf returns -1 and substring throws; the catch then keeps the
            // full name. A null extra also ends in the catch, leaving mName null.
            mName = mName.substring(0,mName.lastIndexOf("_"));//对“_后面的数字进行截取”
        }catch (Exception e){
            e.printStackTrace();
        }
        // Path of the media file; its extension chooses between the photo and video flows below.
        mImgPath = intent.getStringExtra("imgPath");//某个用户某张图片的地址
        // Avatar file path. When the file does not exist, the builders use the media bitmap itself
        // as the avatar.
        intentUserImg = intent.getStringExtra("userImg");//取得用户图片的地址
        System.out.println("repost页面的头像地址："+intentUserImg);
        userContent = intent.getStringExtra("userContent");
        //jpg与视频两种情况，设置layout的显示
        String type = mImgPath.substring(mImgPath.lastIndexOf(".") + 1);
        // Compares the text after the last dot, case-sensitively. "x.jpg" takes the photo flow;
        // "x.JPG", "x.png" and "x.mp4" all take the video flow.
        if ( "jpg".equals(type)){
            mIv.setVisibility(View.VISIBLE);
            mVideoLayout.setVisibility(View.GONE);
            // Must run before initData and the click below. It sets mBitmap, mHeight, mWidth,
            // mGrounp, mWhiteTotal and resultBitmap, which the corner handlers read.
            pathTOoBitmap();
            mTv_paste.setText("#Repost @"+mName);//头像下方说明文字
            if (userContent!=null){
                LinearLayout ll= (LinearLayout) findViewById(R.id.ll_text);
                // Gives the caption block a fixed height of 150 pixels so the dotted separator and
                // user text fit under the paste hint.
                ll.getLayoutParams().height=150;
                tvContent.setText("· · · \n" + userContent);
            }else {
                tvContent.setVisibility(View.GONE);
            }
            // Registers the photo-flow listeners. Only one of initData and videoInitData runs, so
            // the two sets never replace each other.
            initData();
            // Runs the bottom-left handler synchronously. This makes the first preview, sets
            // mResult to 1 and leaves a composite in repostBitmap.
            mLeftBottom.performClick();//一进来图片默认选择左下角
        }else{
            try {
                mIv.setVisibility(View.GONE);
                mVideoLayout.setVisibility(View.VISIBLE);
                mPlayer.setVisibility(View.VISIBLE);
                mTv_paste.setText("#Repost @"+mName);//头像下方说明文字
                if (userContent!=null){
                    LinearLayout ll= (LinearLayout) findViewById(R.id.ll_text);
                    ll.getLayoutParams().height=150;
                    tvContent.setText("· · · \n" + userContent);
                }else {
                    tvContent.setVisibility(View.GONE);
                }
                // The retriever reads everything the video flow needs: frame size, a cover frame,
                // bitrate and duration.
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                // Opens the file by path. An unreadable file throws here, and the outer catch
                // leaves the screen without badges or listeners.
                retr.setDataSource(mImgPath);
                videoHeight = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 获取视频帧高
                videoWidth = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// 获取视频帧宽
                // Without a time argument the retriever returns a representative frame. It becomes
                // the cover now and the badge base through videoPathTOoBitmap.
                videoBitmap = retr.getFrameAtTime();//获取到关键帧
                mVideoImg.setImageBitmap(videoBitmap);//设置封面
                mRete =retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);//获取视频码率
                String time =retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//获取视频时长
                // Release frees the native retriever. Every value used later has already been
                // copied out into fields or locals.
                retr.release();//必须释放
                // Without duration metadata nothing below runs: no listeners, no badges, no ring
                // maxima and no save path.
                if (time!= null){//获取到的视频时长不为空
                    // Whole seconds, truncated: 12,900 ms gives 12.
                    int timePb = Integer.valueOf(time)/1000;  //精确到s
                    // Registers the listeners before the badges exist. That is allowed because the
                    // listeners read the badge fields only when clicked.
                    videoInitData();
                    // Parses the metadata size and builds the badges. It also sets mBitmap to the
                    // frame, so the corner handlers skip decoding the video path as an image.
                    videoPathTOoBitmap(videoBitmap,Integer.valueOf(videoHeight),Integer.valueOf(videoWidth));
                    // The runnable is posted to the main looper, so it runs after onCreate
                    // returns, on the same thread as the progress messages.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Splits the duration 20/80 between the preparing ring and the
                            // compositing ring.
                            double t1 = timePb * 0.2;
                            double t2 = timePb* 0.8;
                            // Rounds to two significant digits, half up, then truncates to int.
                            // For 123 s: 24.6 becomes 25 and 98.4 becomes 98. For 1234 s: 246.8
                            // becomes 250 and 987.2 becomes 990. For 50 s: 10 and 40.
                            int preparingTime = (int) new BigDecimal(String.valueOf(t1)).round(new MathContext(2, RoundingMode.HALF_UP)).doubleValue();
                            int compositingTime = (int) new BigDecimal(String.valueOf(t2)).round(new MathContext(2, RoundingMode.HALF_UP)).doubleValue();
                            customProgress1.setMax(preparingTime);//设置第一个进度条长度
                            customProgress2.setMax(compositingTime);//设置第二个进度条长度
                        }
                    });
                    String s = "/repostBitmap";
                    long timeMillis = System.currentTimeMillis();
                    // Output path under external storage in the repostBitmap folder, named by the
                    // current millisecond with an .mp4 suffix. The folder is created later, in the
                    // OK handler, before FFmpeg starts.
                    mSavePath=Environment.getExternalStorageDirectory().getAbsolutePath() + s + "/"+timeMillis+".mp4";
                    // Runs the video bottom-left handler. It fills the preview and overlay views
                    // and sets mFillet, which the OK handler later writes as PNG.
                    mLeftBottom.performClick();//一进来图片默认选择左下角
                    // Plays the original file, not a composite. The cover and play button are
                    // hidden while the VideoView plays.
                    mPlayer.setOnClickListener(new View.OnClickListener() {//点击播放视频
                        @Override
                        public void onClick(View v) {
                            mVideo.setVisibility(View.VISIBLE);
                            mPlayer.setVisibility(View.GONE);
                            mVideoImg.setVisibility(View.GONE);
                            mVideo.setVideoPath(mImgPath);
                            mVideo.start();
                        }
                    });
                    // Puts the cover and play button back when playback ends, so the badge preview
                    // on the cover is visible again.
                    mVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){//视频播放完成后的监听器
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mVideo.setVisibility(View.GONE);
                            mPlayer.setVisibility(View.VISIBLE);
                            mVideoImg.setVisibility(View.VISIBLE);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds every view used by both flows and gives the four swatches and the current-colour
     * button their drawables.
     */
    private void initView() {
        mIv = (ImageView) findViewById(R.id.iv);
        mNulleBack = (RadioButton) findViewById(R.id.nulleBack);
        mWhiteBack = (ImageView) findViewById(R.id.whiteBack);
        mLlColor4 = (LinearLayout) findViewById(R.id.ll_color4);
        mLlColor3 = (LinearLayout) findViewById(R.id.ll_color3);
        mLlColor2 = (LinearLayout) findViewById(R.id.ll_color2);
        mLlColor1 = (LinearLayout) findViewById(R.id.ll_color1);
        mColor1 = (ImageView) findViewById(R.id.color1);
        mColor2 = (ImageView) findViewById(R.id.color2);
        mColor3 = (ImageView) findViewById(R.id.color3);
        mColor4 = (ImageView) findViewById(R.id.color4);
        // mWhiteBack and mColor1 load the same white resource. Because of that, the first time the
        // colour row opens the white swatch is the one left hidden.
        mWhiteBack.setImageDrawable(getResources().getDrawable(R.mipmap.img_repost_edit_background_white));
        mColor1.setImageDrawable(getResources().getDrawable(R.mipmap.img_repost_edit_background_white));
        mColor2.setImageDrawable(getResources().getDrawable(R.mipmap.img_repost_edit_background_black));
        mColor3.setImageDrawable(getResources().getDrawable(R.mipmap.img_repost_edit_background_blue));
        mColor4.setImageDrawable(getResources().getDrawable(R.mipmap.img_repost_edit_background_yellow));
        mRepost = (ImageButton) findViewById(R.id.repost);
        mClose = (ImageButton) findViewById(R.id.close);
        mLeftBottom = (RadioButton) findViewById(R.id.leftBottom);
        mLeftTop = (RadioButton) findViewById(R.id.leftTop);
        mRightBottom = (RadioButton) findViewById(R.id.rightBottom);
        mRightTop = (RadioButton) findViewById(R.id.rightTop);
        mRlRepost = (RelativeLayout) findViewById(R.id.rl_repost);
        mIvRepost = (ImageView) findViewById(R.id.iv_repost);
        mRepostBackgrounp = (ImageView) findViewById(R.id.repost_backgrounp);
        mBtNotShow = (Button) findViewById(R.id.bt_not_show);
        mBtOK = (Button) findViewById(R.id.bt_ok);

        mTv_paste = (TextView) findViewById(R.id.tv_paste);
        mVideoLayout = (FrameLayout) findViewById(R.id.video_layout);
        mVideo = (VideoView) findViewById(R.id.video);
        mPlayer = (ImageButton) findViewById(R.id.player);
        mVideoImg = (ImageView) findViewById(R.id.video_img);
        customProgress1 = (CircleProgressBar) findViewById(R.id.custom_progress1);
        // The first ring starts at zero. MSG_PROGRESS compares progress with max to tell which
        // stage is active.
        customProgress1.setProgress(0);
        customProgress2 = (CircleProgressBar) findViewById(R.id.custom_progress2);
        mRlVideoRepost = (RelativeLayout) findViewById(R.id.rl_video_repost);
        mVideoPreparing = (TextView) findViewById(R.id.video_preparing);
        mVideoCompositing = (TextView) findViewById(R.id.video_compositing);
        mIVideoPreparedIcon = (ImageView) findViewById(R.id.iv_video_prepared_icon);
        mIvTest = (ImageView) findViewById(R.id.iv_test);
        mRgParent = (RadioGroup) findViewById(R.id.rg_parent);
        tvContent = (TextView)findViewById(R.id.iv_content);


    }

    /**
     * Registers the video-flow listeners: swatches, colour toggle, repost confirm, four corners,
     * no-badge, close, dialog dismiss, and the OK handler that starts FFmpeg. Listeners read badge
     * fields only when clicked, so this may run before videoPathTOoBitmap.
     */
    private void videoInitData(){
        // White swatch: show white as the current colour, select the white badge, close the swatch
        // row and re-apply the current corner so the preview changes colour at once.
        mColor1.setOnClickListener(new View.OnClickListener() {    //白
            @Override
            public void onClick(View v) {
                mWhiteBack.setImageDrawable(getResources().getDrawable(R.mipmap.img_repost_edit_background_white));
                resultBitmap = mTestBitmap;
                mLlColor1.setVisibility(View.GONE);
                mLlColor2.setVisibility(View.GONE);
                mLlColor3.setVisibility(View.GONE);
                mLlColor4.setVisibility(View.GONE);
                colorFlag = true;
                colorBackgrounp();
            }
        });
        // Black swatch: same steps with the black badge variant.
        mColor2.setOnClickListener(new View.OnClickListener() {      //黑
            @Override
            public void onClick(View v) {
                mWhiteBack.setImageDrawable(getResources().getDrawable(R.mipmap.img_repost_edit_background_black));
                resultBitmap = mMTestBitmapBlack;
                mLlColor1.setVisibility(View.GONE);
                mLlColor2.setVisibility(View.GONE);
                mLlColor3.setVisibility(View.GONE);
                mLlColor4.setVisibility(View.GONE);
                colorFlag = true;
                colorBackgrounp();
            }
        });
        // Blue swatch: same steps with the blue badge variant.
        mColor3.setOnClickListener(new View.OnClickListener() {      //蓝
            @Override
            public void onClick(View v) {
                mWhiteBack.setImageDrawable(getResources().getDrawable(R.mipmap.img_repost_edit_background_blue));
                resultBitmap = mMTestBitmapBlue;
                mLlColor1.setVisibility(View.GONE);
                mLlColor2.setVisibility(View.GONE);
                mLlColor3.setVisibility(View.GONE);
                mLlColor4.setVisibility(View.GONE);
                colorFlag = true;
                colorBackgrounp();
            }
        });
        // Yellow swatch: same steps with the yellow badge variant.
        mColor4.setOnClickListener(new View.OnClickListener() {      //黄
            @Override
            public void onClick(View v) {
                mWhiteBack.setImageDrawable(getResources().getDrawable(R.mipmap.img_repost_edit_background_yellow));
                resultBitmap = mMTestBitmapYellow;
                mLlColor1.setVisibility(View.GONE);
                mLlColor2.setVisibility(View.GONE);
                mLlColor3.setVisibility(View.GONE);
                mLlColor4.setVisibility(View.GONE);
                colorFlag = true;
                colorBackgrounp();
            }
        });
        // Toggles the swatch row. When opening, a swatch is shown only if its drawable's constant
        // state differs from the current button's. Drawables loaded from the same resource
        // normally share one constant state, so the colour already chosen is left out.
        mWhiteBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (colorFlag){
                    if (!mWhiteBack.getDrawable().getConstantState().equals(mColor1.getDrawable().getConstantState())){
                        mLlColor1.setVisibility(View.VISIBLE);
                    }
                    if (!mWhiteBack.getDrawable().getConstantState().equals(mColor2.getDrawable().getConstantState())){
                        mLlColor2.setVisibility(View.VISIBLE);
                    }
                    if (!mWhiteBack.getDrawable().getConstantState().equals(mColor3.getDrawable().getConstantState())){
                        mLlColor3.setVisibility(View.VISIBLE);
                    }
                    if (!mWhiteBack.getDrawable().getConstantState().equals(mColor4.getDrawable().getConstantState())){
                        mLlColor4.setVisibility(View.VISIBLE);
                    }
                    colorFlag = false;
                }else {
                    mLlColor1.setVisibility(View.GONE);
                    mLlColor2.setVisibility(View.GONE);
                    mLlColor3.setVisibility(View.GONE);
                    mLlColor4.setVisibility(View.GONE);
                    colorFlag = true;
                }
            }
        });


        // Confirm step for video. If the first line of showInfo.txt is "notShow", the dialog is
        // skipped and OK runs at once; a missing or empty file shows the dialog.
        mRepost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    File file1 = new File(MainActivity.mFilesDir, "showInfo.txt");
                    String status = null;
                    if (file1.exists()){
                        if (file1.length() > 0){
                            FileInputStream fis = new FileInputStream(file1);
                            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
                            // Only the first line is read, and only the exact text "notShow" skips
                            // the dialog.
                            status = br.readLine();
                            br.close();
                        }
                    }
                    if ("notShow".equals(status)){
                        mBtOK.performClick();
                    }else {
                        mRlRepost.setVisibility(View.VISIBLE);
                        // Fades the dialog in from transparent to opaque over 250 ms.
                        AnimationSet aset = new AnimationSet(true);
                        AlphaAnimation aa = new AlphaAnimation(0, +1.0f);
                        aa.setDuration(250);
                        aset.addAnimation(aa);
                        mRlRepost.startAnimation(aset);

                        // Mode 0 previews the plain frame; every other mode previews the last
                        // composite from a corner handler.
                        if (0 == mResult){
                            mIvRepost.setImageBitmap(videoBitmap);
                        }else {
                            mIvRepost.setImageBitmap(repostBitmap);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Stores the opt-out by overwriting showInfo.txt with "notShow", then continues as OK. A
        // failed write is only logged, and OK still runs.
        mBtNotShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    File file = new File(MainActivity.mFilesDir, "showInfo.txt");
                    FileOutputStream fos = new FileOutputStream(file);
                    fos.write("notShow".getBytes());
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mBtOK.performClick();
            }
        });

        // Right-bottom mode, code 3. fillet with corner 1 keeps only the badge's top-left corner
        // rounded, the corner that points into the frame.
        mRightBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mResult = 3;
                    if (mBitmap == null){
                        // Reached only while mBitmap is null. In this flow videoPathTOoBitmap has
                        // already set it to the frame, so the video file is not decoded as an
                        // image.
                        mBitmap = BitmapFactory.decodeFile(mImgPath).copy(Bitmap.Config.ARGB_8888,true);
                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        BitmapFactory.decodeFile(mImgPath, options);
                    }
                    // mFillet keeps this rounded badge for the PNG that the OK handler writes.
                    mFillet = fillet(resultBitmap,6,1);
                    // Frame plus badge, shown as the cover preview in mVideoImg.
                    repostBitmap = mergeBitmapRightBottom(mBitmap,mFillet);

                    //视频 repost
                    Bitmap bitmapTest = Bitmap.createBitmap(mWidth,mHeight, Bitmap.Config.ARGB_4444);
                    // A newly created bitmap starts fully transparent, so this composite holds
                    // only the badge at its final position. It is shown in mIvTest as an overlay
                    // of the video size.
                    Bitmap repostTest = mergeBitmapRightBottom(bitmapTest,mFillet);
                    mIvTest.setImageBitmap(repostTest);
                    mVideoImg.setImageBitmap(repostBitmap);

                }catch (Exception e){
                    // Any exception in the handler closes the activity rather than leaving a
                    // half-built preview.
                    finish();
                }
            }
        });

        // Right-top mode, code 4. fillet with corner 3 keeps the bottom-left corner rounded,
        // facing into the frame.
        mRightTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mResult = 4;
                    if (mBitmap == null){
                        mBitmap = BitmapFactory.decodeFile(mImgPath).copy(Bitmap.Config.ARGB_8888,true);
                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        BitmapFactory.decodeFile(mImgPath, options);
                    }

                    //图片 repost
                    mFillet = fillet(resultBitmap,6,3);
                    // Frame plus badge with the badge in the top-right slot.
                    repostBitmap = mergeBitmapRightTop(mBitmap,mFillet);

                    //视频 repost
                    Bitmap bitmapTest = Bitmap.createBitmap(mWidth,mHeight, Bitmap.Config.ARGB_4444);
                    // Transparent canvas with only the badge, for the overlay preview.
                    Bitmap repostTest = mergeBitmapRightTop(bitmapTest,mFillet);
                    mIvTest.setImageBitmap(repostTest);
                    mVideoImg.setImageBitmap(repostBitmap);

                }catch (Exception e){
                    finish();
                }
            }
        });

        // Left-bottom mode, code 1. fillet with corner 2 keeps the top-right corner rounded.
        // onCreate clicks this button, so this handler makes the first video preview.
        mLeftBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mResult = 1;
                    if (mBitmap == null){
                        mBitmap = BitmapFactory.decodeFile(mImgPath).copy(Bitmap.Config.ARGB_8888,true);
                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        BitmapFactory.decodeFile(mImgPath, options);
                    }

                    //图片 repost
                    mFillet = fillet(resultBitmap,6,2);
                    // Frame plus badge with the badge at bottom-left.
                    repostBitmap = mergeBitmapLeftBottom(mBitmap,mFillet);

                    //视频 repost
                    Bitmap bitmapTest = Bitmap.createBitmap(mWidth,mHeight, Bitmap.Config.ARGB_4444);
                    // Overlay preview holding only the badge at bottom-left.
                    Bitmap repostTest = mergeBitmapLeftBottom(bitmapTest,mFillet);
                    mIvTest.setImageBitmap(repostTest);
                    mVideoImg.setImageBitmap(repostBitmap);

                }catch (Exception e){
                    finish();
                }
            }

        });

        // Left-top mode, code 2. fillet with corner 4 keeps the bottom-right corner rounded.
        mLeftTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mResult = 2;
                    if (mBitmap == null){
                        mBitmap = BitmapFactory.decodeFile(mImgPath).copy(Bitmap.Config.ARGB_8888,true);
                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        BitmapFactory.decodeFile(mImgPath, options);
                    }

                    //图片 repost
                    mFillet = fillet(resultBitmap,6,4);
                    // Frame plus badge with the badge at top-left.
                    repostBitmap = mergeBitmapLeftTop(mBitmap,mFillet);

                    //视频 repost
                    Bitmap bitmapTest = Bitmap.createBitmap(mWidth,mHeight, Bitmap.Config.ARGB_4444);
                    // Overlay preview holding only the badge at top-left.
                    Bitmap repostTest = mergeBitmapLeftTop(bitmapTest,mFillet);
                    mIvTest.setImageBitmap(repostTest);
                    mVideoImg.setImageBitmap(repostBitmap);

                }catch (Exception e){
                    finish();
                }
            }
        });

        // No-badge mode, code 0. It clears the overlay and shows the plain frame. mFillet keeps
        // its last value, but OK does not read it in this mode.
        mNulleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mResult = 0;
                    mIvTest.setImageBitmap(null);
                    mVideoImg.setImageBitmap(mBitmap);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping the dialog background hides it and plays a 250 ms fade-out on the hidden view.
        mRepostBackgrounp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlRepost.setVisibility(View.GONE);
                AnimationSet aset = new AnimationSet(true);
                AlphaAnimation aa = new AlphaAnimation(1.0f, 0);
                aa.setDuration(250);
                aset.addAnimation(aa);
                mRlRepost.startAnimation(aset);
            }
        });
        // Final step for video. Mode 0 shares the original file directly. Every other mode copies
        // the caption, saves the badge as PNG and starts FFmpeg; sharing then happens in
        // MSG_FINISH.
        mBtOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mRlRepost.setVisibility(View.GONE);

                    // No badge: nothing is encoded, and the original file at mImgPath is shared
                    // with the video MIME type.
                    if (0 == mResult){
                        mRlRepost.setVisibility(View.GONE);
                        // Caption copied before sharing so it can be pasted in the target app.
                        ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);

                        ClipData mClipData ;
                        if (userContent == null){
                            System.out.println("走的方法1");
                            mClipData = ClipData.newPlainText("Label", "#Repost @"+mName+"\n" +
                                    "Made by @Image.Downloader"+"\n");
                        } else {
                            System.out.println("走的方法2");
                            mClipData = ClipData.newPlainText("Label", "#Repost @"+mName+"\n" +
                                    "Made by @Image.Downloader"+"\n· · ·\n"+userContent);
                        }
                        cm.setPrimaryClip(mClipData);
                        //通过FileProvider创建一个content类型的Uri
                        Uri uri = FileProvider.getUriForFile(BaseFragment.mContext, BaseFragment.mContext.getPackageName(), new File(mImgPath));
                        Intent shareIntent  = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("video/*");

                        shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
                        // Same fixed share activity used by MSG_FINISH and the photo flow.
                        shareIntent.setClassName("com.instagram.android", "com.instagram.share.handleractivity.ShareHandlerActivity");
                        startActivity(Intent.createChooser(shareIntent,"Repost"));

                        // Logged only in mode 0. The event logged after this if/else runs after
                        // either branch.
                        Answers.getInstance().logCustom(new CustomEvent(StaticUtils.EVENT_NAME)
                                .putCustomAttribute(StaticUtils.EXPECTD,"Repost-repostVideo"));
                    }else {
                        // Badge modes: the caption is copied now, before encoding starts, and
                        // MSG_FINISH copies the same text again.
                        ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);

                        ClipData mClipData ;
                        if (userContent == null){
                            System.out.println("走的方法1");
                            mClipData = ClipData.newPlainText("Label", "#Repost @"+mName+"\n" +
                                    "Made by @Image.Downloader"+"\n");
                        } else {
                            System.out.println("走的方法2");
                            mClipData = ClipData.newPlainText("Label", "#Repost @"+mName+"\n" +
                                    "Made by @Image.Downloader"+"\n· · ·\n"+userContent);
                        }
                        cm.setPrimaryClip(mClipData);

                        // Hides the video view and shows the cover and play button again while
                        // encoding runs.
                        mVideo.setVisibility(View.GONE);
                        mPlayer.setVisibility(View.VISIBLE);
                        mVideoImg.setVisibility(View.VISIBLE);
                        //储存至sd卡
                        File appDir = new File(Environment.getExternalStorageDirectory() + "/repostBitmap");
                        // mkdir creates only the last path level, here the repostBitmap folder
                        // directly under the storage root.
                        if (!appDir.exists()) {
                            appDir.mkdir();
                        }
                        // The millisecond timestamp names the PNG, so repeated reposts write
                        // separate files.
                        long mL = System.currentTimeMillis();
                        String fileName = mL + ".png";
                        File file = new File(appDir, fileName);
                        // Same location as file above, kept as a string for both the FFmpeg
                        // command and the size reads below.
                        mVideoWitheRepost = Environment.getExternalStorageDirectory()+"/repostBitmap/"+fileName;
                        try {
                            FileOutputStream fos =new FileOutputStream(file);
                            // PNG is lossless, so the quality value has no effect. PNG also keeps
                            // the transparent pixels outside the rounded corner, which JPEG would
                            // not.
                            mFillet.compress(Bitmap.CompressFormat.PNG,100,fos);
                            fos.flush();
                            fos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Shows the progress overlay that mHandler updates.
                        mRlVideoRepost.setVisibility(View.VISIBLE);
                        String[] commandLine = null;
                        // Overlay offsets are in video pixels. The PNG was built from the metadata
                        // height, so its size matches the preview badge. Example for a 1080x1080
                        // video and a 300x75 badge: mode 1 gives (0, 1005), mode 2 (0, 0), mode 3
                        // (780, 1005), mode 4 (780, 0).
                        if (mResult == 1) {
                            int i=0 ,j=0;
                            final BitmapFactory.Options options = new BitmapFactory.Options();
                            // inJustDecodeBounds is not set, so the PNG is decoded in full, but
                            // only outHeight is read.
                            BitmapFactory.decodeFile(mVideoWitheRepost, options);
                            int mBitmapHeight    = options.outHeight;
                            j = mHeight - mBitmapHeight;
                            // Arguments: input video, badge PNG, output path, parsed bitrate, then
                            // x and y of the badge's top-left corner within the frame.
                            commandLine = FFmpegUtil.addWaterMark(mImgPath,mVideoWitheRepost,
                                    mSavePath,Integer.valueOf(mRete),i,j);
                        }
                        // Top-left: both offsets stay 0.
                        if (mResult == 2){
                            int i=0 ,j=0;
                            commandLine = FFmpegUtil.addWaterMark(mImgPath,mVideoWitheRepost,
                                    mSavePath,Integer.valueOf(mRete),i,j);
                        }
                        // Bottom-right: width and height of the PNG are subtracted from the frame
                        // size.
                        if (mResult == 3){
                            int i=0 ,j=0;
                            final BitmapFactory.Options options = new BitmapFactory.Options();
                            BitmapFactory.decodeFile(mVideoWitheRepost, options);
                            int mBitmapWidth     = options.outWidth ;
                            int mBitmapHeight    = options.outHeight;
                            i = mWidth - mBitmapWidth;
                            j = mHeight- mBitmapHeight;
                            commandLine = FFmpegUtil.addWaterMark(mImgPath,mVideoWitheRepost,
                                    mSavePath,Integer.valueOf(mRete),i,j);
                        }
                        // Top-right: only the x offset moves, and y stays 0.
                        if (mResult == 4){
                            int i=0 ,j=0;
                            final BitmapFactory.Options options = new BitmapFactory.Options();
                            BitmapFactory.decodeFile(mVideoWitheRepost, options);
                            int mBitmapWidth     = options.outWidth ;
                            i = mWidth - mBitmapWidth;
                            commandLine = FFmpegUtil.addWaterMark(mImgPath,mVideoWitheRepost,
                                    mSavePath,Integer.valueOf(mRete),i,j);
                        }
                        // Started only after the PNG has been written, because the command reads
                        // mVideoWitheRepost.
                        executeFFmpegCmd(commandLine);

                        // Makes the preparing label bounce on a 3 s loop with a 300 ms delay per
                        // character and appended dots. The compositing label below uses 270 ms and
                        // no dots.
                        jumpingBeans1 = JumpingBeans.with(mVideoPreparing)
                                .appendJumpingDots()
                                .makeTextJump(0, mVideoPreparing.getText().toString().length())
                                .setLoopDuration(3000)
                                .setWavePerCharDelay(300)
                                .setAnimatedDutyCycle(0.1f)
                                .setIsWave(true)
                                .build();
                        jumpingBeans2 = JumpingBeans.with(mVideoCompositing)
                                .makeTextJump(0, mVideoCompositing.getText().toString().length())
                                .setLoopDuration(3000)
                                .setWavePerCharDelay(270)
                                .setAnimatedDutyCycle(0.1f)
                                .setIsWave(true)
                                .build();
                    }
                    // Outside the if/else, so mode 0 logs both this event and the repostVideo
                    // event above.
                    Answers.getInstance().logCustom(new CustomEvent(StaticUtils.EVENT_NAME)
                            .putCustomAttribute(StaticUtils.EXPECTD,"Repost-repostVideo-ffmpeg"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Forwards FFmpeg callbacks to mHandler as messages: MSG_BEGIN on begin, MSG_PROGRESS on
     * progress with the elapsed seconds in arg1, and MSG_FINISH on end. A null command line does
     * nothing.
     */
    private void executeFFmpegCmd(String[] commandLine) {
        if (commandLine != null ) {
            // Each callback only posts a message. All view changes happen in handleMessage on
            // mHandler's thread, whatever thread FFmpegCmd calls back on.
            FFmpegCmd.execute(commandLine, new FFmpegCmd.OnHandleListener() {
                @Override
                public void onBegin() {
                    mHandler.obtainMessage(MSG_BEGIN).sendToTarget();
                }

                @Override
                public void onProgress(int second) {
                    Message msg = mHandler.obtainMessage(MSG_PROGRESS);
                    // Seconds go in arg1; handleMessage ignores values outside 0..999.
                    msg.arg1 = second;
                    msg.sendToTarget();
                }

                @Override
                public void onEnd(int result) {
                    // The result code is not passed on. MSG_FINISH is sent whether or not the
                    // command succeeded.
                    mHandler.obtainMessage(MSG_FINISH).sendToTarget();
                }
            });
        }

    }

    /**
     * Re-runs the left-top handler of whichever flow registered it. An exception from the click is
     * caught here and only logged.
     */
    public void colorBackgrounpVideo (){
        try {
            mLeftTop.performClick();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Registers the photo-flow listeners. They follow videoInitData's pattern, but the corner
     * handlers put the composite in mIv, and OK saves and shares a JPEG without running FFmpeg.
     */
    private void initData() {
        // The swatches select the matching badge and re-apply the current corner through
        // colorBackgrounp. With mResult 0 no corner runs, and the colour is only kept for the next
        // corner click.
        mColor1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWhiteBack.setImageDrawable(getResources().getDrawable(R.mipmap.img_repost_edit_background_white));
                resultBitmap = mTestBitmap;
                mLlColor1.setVisibility(View.GONE);
                mLlColor2.setVisibility(View.GONE);
                mLlColor3.setVisibility(View.GONE);
                mLlColor4.setVisibility(View.GONE);
                colorFlag = true;
                colorBackgrounp();
            }
        });
        mColor2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWhiteBack.setImageDrawable(getResources().getDrawable(R.mipmap.img_repost_edit_background_black));
                resultBitmap = mMTestBitmapBlack;
                mLlColor1.setVisibility(View.GONE);
                mLlColor2.setVisibility(View.GONE);
                mLlColor3.setVisibility(View.GONE);
                mLlColor4.setVisibility(View.GONE);
                colorFlag = true;
                colorBackgrounp();
            }
        });
        mColor3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWhiteBack.setImageDrawable(getResources().getDrawable(R.mipmap.img_repost_edit_background_blue));
                resultBitmap = mMTestBitmapBlue;
                mLlColor1.setVisibility(View.GONE);
                mLlColor2.setVisibility(View.GONE);
                mLlColor3.setVisibility(View.GONE);
                mLlColor4.setVisibility(View.GONE);
                colorFlag = true;
                colorBackgrounp();
            }
        });
        mColor4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWhiteBack.setImageDrawable(getResources().getDrawable(R.mipmap.img_repost_edit_background_yellow));
                resultBitmap = mMTestBitmapYellow;
                mLlColor1.setVisibility(View.GONE);
                mLlColor2.setVisibility(View.GONE);
                mLlColor3.setVisibility(View.GONE);
                mLlColor4.setVisibility(View.GONE);
                colorFlag = true;
                colorBackgrounp();
            }
        });

        // Left-bottom, code 1, with the badge's top-right corner rounded. The composite is both
        // previewed in mIv and kept in repostBitmap for saving.
        mLeftBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    mResult = 1;
                    if (mBitmap == null) {
                        // Fallback decode in case pathTOoBitmap failed before setting mBitmap. The
                        // copy makes a mutable ARGB_8888 bitmap.
                        mBitmap = BitmapFactory.decodeFile(mImgPath).copy(Bitmap.Config.ARGB_8888, true);
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        BitmapFactory.decodeFile(mImgPath, opts);
                    }
                    // A fresh rounded copy is made on every click, so a colour change only has to
                    // replace resultBitmap and click again.
                    Bitmap repostBitmap2 = fillet(resultBitmap, 6, 2);
                    repostBitmap = mergeBitmapLeftBottom(mBitmap, repostBitmap2);
                    mIv.setImageBitmap(repostBitmap);
                } catch (Exception e) {
                    finish();
                }
            }
        });
        // Left-top, code 2, with the bottom-right badge corner rounded.
        mLeftTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    mResult = 2;
                    if (mBitmap == null) {
                        mBitmap = BitmapFactory.decodeFile(mImgPath).copy(Bitmap.Config.ARGB_8888, true);
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        BitmapFactory.decodeFile(mImgPath, opts);
                    }
                    Bitmap repostBitmap2 = fillet(resultBitmap, 6, 4);
                    repostBitmap = mergeBitmapLeftTop(mBitmap, repostBitmap2);
                    mIv.setImageBitmap(repostBitmap);
                } catch (Exception e) {
                    finish();
                }
            }
        });
        // Right-bottom, code 3, with the top-left badge corner rounded.
        mRightBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    mResult = 3;
                    if (mBitmap == null) {
                        mBitmap = BitmapFactory.decodeFile(mImgPath).copy(Bitmap.Config.ARGB_8888, true);
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        BitmapFactory.decodeFile(mImgPath, opts);
                    }
                    Bitmap repostBitmap2 = fillet(resultBitmap, 6, 1);
                    repostBitmap = mergeBitmapRightBottom(mBitmap, repostBitmap2);
                    mIv.setImageBitmap(repostBitmap);
                } catch (Exception e) {
                    finish();
                }
            }
        });
        // Right-top, code 4, with the bottom-left badge corner rounded.
        mRightTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    mResult = 4;
                    if (mBitmap == null) {
                        mBitmap = BitmapFactory.decodeFile(mImgPath).copy(Bitmap.Config.ARGB_8888, true);
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        BitmapFactory.decodeFile(mImgPath, opts);
                    }
                    Bitmap repostBitmap2 = fillet(resultBitmap, 6, 3);
                    repostBitmap = mergeBitmapRightTop(mBitmap, repostBitmap2);
                    mIv.setImageBitmap(repostBitmap);
                } catch (Exception e) {
                    finish();
                }
            }
        });
        // No badge, code 0: shows the decoded photo, and OK then saves mBitmap itself.
        mNulleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    mResult = 0;
                    mIv.setImageBitmap(mBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Tapping the dialog background hides it with a 250 ms fade-out.
        mRepostBackgrounp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRlRepost.setVisibility(View.GONE);
                AnimationSet aset = new AnimationSet(true);
                AlphaAnimation aa = new AlphaAnimation(1.0f, 0f);
                aa.setDuration(250);
                aset.addAnimation(aa);
                mRlRepost.startAnimation(aset);
            }
        });
        // Same swatch-row toggle as in the video flow, driven by colorFlag and by comparing
        // drawable constant states.
        mWhiteBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (colorFlag) {
                    if (!mWhiteBack.getDrawable().getConstantState().equals(mColor1.getDrawable().getConstantState())){
                        mLlColor1.setVisibility(View.VISIBLE);
                    }
                    if (!mWhiteBack.getDrawable().getConstantState().equals(mColor2.getDrawable().getConstantState())){
                        mLlColor2.setVisibility(View.VISIBLE);
                    }
                    if (!mWhiteBack.getDrawable().getConstantState().equals(mColor3.getDrawable().getConstantState())){
                        mLlColor3.setVisibility(View.VISIBLE);
                    }
                    if (!mWhiteBack.getDrawable().getConstantState().equals(mColor4.getDrawable().getConstantState())){
                        mLlColor4.setVisibility(View.VISIBLE);
                    }
                    colorFlag = false;
                } else {
                    mLlColor1.setVisibility(View.GONE);
                    mLlColor2.setVisibility(View.GONE);
                    mLlColor3.setVisibility(View.GONE);
                    mLlColor4.setVisibility(View.GONE);
                    colorFlag = true;

                }
            }
        });

        // Confirm step for photos. It reads the same showInfo.txt flag as the video flow, so one
        // opt-out covers both flows.
        mRepost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String status = null;
                try {
                    File file = new File(MainActivity.mFilesDir, "showInfo.txt");
                    if (file.exists() && file.length() > 0) {
                        FileInputStream fis = new FileInputStream(file);
                        BufferedReader br = new BufferedReader(new InputStreamReader(fis));
                        status = br.readLine();
                        br.close();
                    }
                    if ("notShow".equals(status)) {
                        mBtOK.performClick();
                    } else {
                        mRlRepost.setVisibility(View.VISIBLE);
                        AnimationSet aset = new AnimationSet(true);
                        AlphaAnimation aa = new AlphaAnimation(0f, 1.0f);
                        aa.setDuration(250);
                        aset.addAnimation(aa);
                        mRlRepost.startAnimation(aset);
                        // Mode 0 previews the plain photo; every other mode previews the last
                        // composite.
                        if (mResult == 0) {
                            mIvRepost.setImageBitmap(mBitmap);
                        } else {
                            mIvRepost.setImageBitmap(repostBitmap);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Stores the opt-out, then continues as OK even if the write failed.
        mBtNotShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    File file = new File(MainActivity.mFilesDir, "showInfo.txt");
                    FileOutputStream fos = new FileOutputStream(file);
                    fos.write("notShow".getBytes());
                    fos.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                mBtOK.performClick();
            }
        });

        // Saves the chosen image as a JPEG in the repostBitmap folder, copies the caption, logs an
        // event and shares the file. One reading of the clock names both the written file and the
        // shared URI, so they point to the same file.
        mBtOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRlRepost.setVisibility(View.GONE);
                File appDir = new File(Environment.getExternalStorageDirectory() + "/repostBitmap");
                // Creates the folder on first use; mkdir makes only this last level.
                if (!appDir.exists()) {
                    appDir.mkdir();
                }

                long mL = System.currentTimeMillis();
                String fileName = mL + ".jpg";
                File file = new File(appDir, fileName);
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    // Mode 0 saves the untouched photo; any other mode saves the last composite
                    // from a corner handler.
                    if (mResult == 0) {
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } else {
                        repostBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    }
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 将文本内容放到系统剪贴板里。
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Caption: a repost line with the account name, then a credit line. userContent,
                // when present, follows after a dotted separator.
                ClipData mClipData = null;
                if (userContent == null){
                    mClipData = ClipData.newPlainText("Label", "#Repost @" + mName +  "\nMade by @example.handle\n");
                }else {
                    mClipData = ClipData.newPlainText("Label", "#Repost @" + mName + "\nMade by @example.handle\n" +  "· · ·" + "\n" +userContent);
                }
                cm.setPrimaryClip(mClipData);
                Answers.getInstance().logCustom(new CustomEvent(StaticUtils.EVENT_NAME)
                        .putCustomAttribute(StaticUtils.EXPECTD, "Repost-repostImage"));
                // Rebuilds the same path from mL; FileProvider turns it into a content URI under
                // the package-name authority.
                Uri uri = FileProvider.getUriForFile(BaseFragment.mContext, BaseFragment.mContext.getPackageName(), new File(Environment.getExternalStorageDirectory() + "/repostBitmap/" + mL + ".jpg"));
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setClassName("com.instagram.android", "com.instagram.share.handleractivity.ShareHandlerActivity");
                startActivity(Intent.createChooser(shareIntent, "Repost"));
            }
        });

    }

    /**
     * Re-applies the current placement by clicking its button, so a newly chosen resultBitmap is
     * redrawn at once. Mode 0, or any value other than 1 to 6, does nothing. Exceptions from the
     * click are only logged.
     */
    public void colorBackgrounp() {
        try {
            if (mResult == 1) {
                mLeftBottom.performClick();
            } else if (mResult == 2) {
                mLeftTop.performClick();
            } else if (mResult == 3) {
                mRightBottom.performClick();
            } else if (mResult == 4) {
                mRightTop.performClick();
            } else if (mResult == 5) {
                mCenterColorFlag = true;
                imageIndex = mNowCenterImgFlag;
                mCenterTopOrBottom.performClick();
            } else if (mResult == 6) {
                mCenterColorFlag = true;
                imageIndex = mNowCenterImgFlag;
                mCenterTopOrBottom.performClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the white, black, blue and yellow repost banners (icon, round avatar and user name),
     * sized according to the ratio between height and width.
     */
    private Bitmap videoPathTOoBitmap(Bitmap video, int height, int width) {

        try {


            // One typeface serves both to measure the name and to draw it, so the measured width
            // matches the drawn text and the bar fits the name.
            Typeface mTypeface = Typeface.createFromAsset(getAssets(), "fonts/Helvetica-Regular.ttf");


            // Stores the frame and the metadata size in the shared fields that the merge methods
            // and corner handlers read.
            mBitmap = video;
            mHeight = height;
            mWidth = width;
            Bitmap mBitmap02 = null;
            // When the avatar file is missing, the frame itself is cropped and used as the avatar.
            if (new File(intentUserImg).exists()) {
                mBitmap02 = BitmapFactory.decodeFile(intentUserImg).copy(Bitmap.Config.ARGB_8888, true);
            } else {
                mBitmap02 = mBitmap;
            }


            // Near-square: the sides differ by at most 80 px. Later branches split the rest by
            // which side is longer and by how much. Portrait differences of 81 to 149 and 150 or
            // more, and landscape differences of 81 to 300, 301 to 449 and 450 or more, each reach
            // exactly one branch.
            if (mHeight == mWidth || (mHeight - mWidth <= 80 && mHeight - mWidth >= 0) || (mWidth - mHeight <= 80 && mWidth - mHeight >= 0)) {

                TextPaint FontPaint = new TextPaint();


                // Name text size is height/24 in integer division: 1080 gives 45.
                FontPaint.setTextSize((mHeight / 24));
                FontPaint.setTypeface(mTypeface);


                // Measured name width, truncated to whole pixels, added to the fixed part to give
                // the badge width.
                int mStringWidth=(int) FontPaint.measureText(mName);


                // Bar factor 0.14: for a height of 1080 the badge is (int)(151.2) / 2 = 75 px
                // tall.
                mGrounp= 0.14;




                // Fixed part before the name, with unit = (int)(height / 18.75). For 1080: unit
                // 57, so (int)(115.2) + 57 / 8 * 6 = 115 + 42 = 157 px.
                int mWhite = (int) (height / 18.75 * 2) + (int) (height / 18.75) / 8 * 6;


                // All four variants share one size, so switching colour never moves or rescales
                // the badge.
                mTestBitmap= Bitmap.createBitmap(mWhite + mStringWidth, (int) (height*mGrounp)/2, Bitmap.Config.ARGB_8888);//新建一个组图
                // The red fill never shows. The line below, centred on y = 0 with a stroke of
                // (int)(height * mGrounp), covers -75.5 to 75.5 for a height of 1080, more than
                // the 75 px bitmap.
                mTestBitmap.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlack= Bitmap.createBitmap(mWhite + mStringWidth, (int) (height*mGrounp)/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapBlack.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlue= Bitmap.createBitmap(mWhite + mStringWidth, (int) (height*mGrounp)/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapBlue.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapYellow= Bitmap.createBitmap(mWhite + mStringWidth, (int) (height*mGrounp)/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapYellow.eraseColor(Color.parseColor("#FF0000"));



                // One canvas per variant. Each drawing step below is repeated on all four with
                // colours suited to that background.
                Canvas canvas2 = new Canvas(mTestBitmap);
                Canvas canvasBlack2 = new Canvas(mMTestBitmapBlack);
                Canvas canvasBlue2 = new Canvas(mMTestBitmapBlue);
                Canvas canvasYellow2 = new Canvas(mMTestBitmapYellow);

                //画矩形
                Paint p = new Paint();
                p.setColor(Color.WHITE);// 设置白色
                p.setStrokeWidth((int) (height * mGrounp));
                Paint pBlack = new Paint();
                pBlack.setColor(Color.BLACK);// 设置黑色
                pBlack.setStrokeWidth((int) (height * mGrounp));

                Paint pBlue = new Paint();
                pBlue.setColor(Color.parseColor("#3490E9"));// 设置蓝色
                pBlue.setStrokeWidth((int) (height * mGrounp));

                Paint pYellow = new Paint();
                pYellow.setColor(Color.parseColor("#F8E71C"));// 设置黄色
                pYellow.setStrokeWidth((int) (height * mGrounp));

                // Fills the background. Half of the thick stroke lies above y = 0 and is clipped;
                // the lower half covers the full bitmap height.
                canvas2.drawLine(0f, 0f, mWhite + mStringWidth, 0f, p);

                canvasBlack2.drawLine(0f, 0f, mWhite + mStringWidth, 0f, pBlack);

                canvasBlue2.drawLine(0f, 0f, mWhite + mStringWidth, 0f, pBlue);

                canvasYellow2.drawLine(0f, 0f, mWhite + mStringWidth, 0f, pYellow);

                // Badge width kept for the merge rectangles; it equals the width of the bitmaps
                // just created.
                mWhiteTotal=mWhite + mStringWidth;


                //画repost图标
                Bitmap iconRepostWhite = BitmapFactory.decodeResource(RepostActivity.this.getResources(), R.mipmap.img_repost_edit_reposticon_white);
                int width2 = iconRepostWhite.getWidth();// 取bitmap宽度大小
                int height2 = iconRepostWhite.getHeight();// 取bitmap高度大小
                Matrix matrix2 = new Matrix();
                // Both icons are scaled to unit x unit whatever the resource's own size; for 1080
                // both sides become 57.
                float scaleWidth2 = ((float) (int) (height / 18.75) / width2);// 计算出宽、高与传进来的值的比例
                float scaleHeight2 = ((float) (int) (height / 18.75) / height2);
                matrix2.postScale(scaleWidth2, scaleHeight2);
                Bitmap newBitmap2 = Bitmap.createBitmap(iconRepostWhite, 0, 0, width2, height2, matrix2, true);


                Bitmap iconRepostBlack = BitmapFactory.decodeResource(RepostActivity.this.getResources(), R.mipmap.img_repost_edit_reposticon_black);
                int width3 = iconRepostBlack.getWidth();// 取bitmap宽度大小
                int height3 = iconRepostBlack.getHeight();// 取bitmap高度大小
                Matrix matrix3 = new Matrix();
                float scaleWidth3 = ((float) (int) (height / 18.75) / width3);// 计算出宽、高与传进来的值的比例
                float scaleHeight3 = ((float) (int) (height / 18.75) / height3);
                matrix3.postScale(scaleWidth3, scaleHeight3);
                Bitmap newBitmap3 = Bitmap.createBitmap(iconRepostBlack, 0, 0, width3, height3, matrix3, true);

                // The dark icon goes on the white and yellow variants, the light icon on black and
                // blue. The offset is unit/8 = 7 across and unit/6 = 9 down for 1080.
                canvas2.drawBitmap(newBitmap3, newBitmap3.getWidth() / 8, newBitmap3.getWidth() / 6, null);//(black)
                canvasBlack2.drawBitmap(newBitmap2, newBitmap2.getWidth() / 8, newBitmap2.getWidth() / 6, null);//(white)
                canvasBlue2.drawBitmap(newBitmap2, newBitmap2.getWidth() / 8, newBitmap2.getWidth() / 6, null);//(white)
                canvasYellow2.drawBitmap(newBitmap3, newBitmap3.getWidth() / 8, newBitmap3.getWidth() / 6, null);//(black)


                //头像
                Bitmap bird = toRoundBitmap(mBitmap02);
                // Avatar cropped to a circle by toRoundBitmap, then scaled to unit x unit like the
                // icons.
                int width4 = bird.getWidth();// 取bitmap宽度大小
                int height4 = bird.getHeight();// 取bitmap高度大小
                Matrix matrix4 = new Matrix();
                float scaleWidth4 = ((float) (int) (height / 18.75) / width4);// 计算出宽、高与传进来的值的比例
                float scaleHeight4 = ((float) (int) (height / 18.75) / height4);
                matrix4.postScale(scaleWidth4, scaleHeight4);
                bird = Bitmap.createBitmap(bird, 0, 0, width4, height4, matrix4, true);


                // The avatar sits after the icon with a gap of two eighths of a unit: x = 57/8*2 +
                // 57 = 71 for 1080, at the same y as the icon.
                canvas2.drawBitmap(bird, (int) (height / 18.75) / 8 * 2 + newBitmap3.getWidth(), newBitmap3.getWidth() / 6, null);//(black)
                canvasBlack2.drawBitmap(bird, (int) (height / 18.75) / 8 * 2 + newBitmap2.getWidth(), newBitmap2.getWidth() / 6, null);//(white)
                canvasBlue2.drawBitmap(bird, (int) (height / 18.75) / 8 * 2 + newBitmap2.getWidth(), newBitmap2.getWidth() / 6, null);//(white)
                canvasYellow2.drawBitmap(bird, (int) (height / 18.75) / 8 * 2 + newBitmap3.getWidth(), newBitmap3.getWidth() / 6, null);//(black)


                //文字
                Paint paintText2 = new Paint();
                // Black text for the light variants and white for the dark ones, at the same size
                // used to measure the name.
                paintText2.setColor(Color.BLACK);// 设置黑色写图片名字
                paintText2.setAntiAlias(true);
                paintText2.setTextSize(height / 24);// 设置字体大小
                paintText2.setTypeface(mTypeface);
                Paint paintText3 = new Paint();
                paintText3.setColor(Color.WHITE);
                paintText3.setAntiAlias(true);
                paintText3.setTextSize(height / 24);// 设置字体大小
                paintText3.setTypeface(mTypeface);

                // Name baseline at x = unit*2 + unit/8*4 = 114 + 28 = 142 and y = (int)(unit/1.1)
                // = 51 for 1080, inside the 75 px bar.
                canvas2.drawText(
                        mName, (newBitmap3.getWidth()
                        * 2 + newBitmap3.getWidth() / 8 * 4), (int) (newBitmap3.getWidth() / 1.1),
                        paintText2);//白色图
                canvasBlack2.drawText(
                        mName, newBitmap2.getWidth() * 2
                                + newBitmap2.getWidth() / 8 * 4, (int) (newBitmap2.getWidth() / 1.1),
                        paintText3);
                canvasBlue2.drawText(
                        mName, newBitmap2.getWidth() * 2
                                + newBitmap2.getWidth() / 8 * 4, (int) (newBitmap2.getWidth() / 1.1),
                        paintText3);
                canvasYellow2.drawText(
                        mName, newBitmap3.getWidth() * 2
                                + newBitmap3.getWidth() / 8 * 4, (int) (newBitmap3.getWidth() / 1.1), paintText2);//黄色图



                // White is the selected colour after every rebuild.
                resultBitmap = mTestBitmap;

            } else if (mHeight - mWidth >= 150) {
                // Portrait by 150 px or more: smaller text (height/27), bar factor 0.12, unit
                // (int)(height / 21.5). Example, height 1360 and width 1080: text size 50 and unit
                // 63.
                TextPaint FontPaint = new TextPaint();


                FontPaint.setTextSize((mHeight / 27));
                FontPaint.setTypeface(mTypeface);


                int mStringWidth=(int) FontPaint.measureText(mName);


                // For height 1360, (int)(163.2) / 2 gives an 81 px badge.
                mGrounp= 0.12;




                // For height 1360: (int)(126.5) + 63/8*5 = 126 + 35 = 161 px before the name.
                int mWhite = (int) (mHeight / 21.5 * 2) + (int) (mHeight / 21.5) / 8 * 5;


                mTestBitmap= Bitmap.createBitmap(mWhite + mStringWidth, (int) (mHeight*mGrounp)/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mTestBitmap.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlack= Bitmap.createBitmap(mWhite + mStringWidth, (int) (mHeight*mGrounp)/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapBlack.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlue= Bitmap.createBitmap(mWhite + mStringWidth, (int) (mHeight*mGrounp)/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapBlue.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapYellow= Bitmap.createBitmap(mWhite + mStringWidth, (int) (mHeight*mGrounp)/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapYellow.eraseColor(Color.parseColor("#FF0000"));



                Canvas canvas2 = new Canvas(mTestBitmap);
                Canvas canvasBlack2 = new Canvas(mMTestBitmapBlack);
                Canvas canvasBlue2 = new Canvas(mMTestBitmapBlue);
                Canvas canvasYellow2 = new Canvas(mMTestBitmapYellow);

                //画矩形
                Paint p = new Paint();
                p.setColor(Color.WHITE);// 设置白色
                p.setStrokeWidth((int) (mHeight * mGrounp));
                Paint pBlack = new Paint();
                pBlack.setColor(Color.BLACK);// 设置黑色
                pBlack.setStrokeWidth((int) (mHeight * mGrounp));

                Paint pBlue = new Paint();
                pBlue.setColor(Color.parseColor("#3490E9"));// 设置蓝色
                pBlue.setStrokeWidth((int) (mHeight * mGrounp));

                Paint pYellow = new Paint();
                pYellow.setColor(Color.parseColor("#F8E71C"));// 设置黄色
                pYellow.setStrokeWidth((int) (mHeight * mGrounp));

                canvas2.drawLine(0f, 0f, mWhite + mStringWidth, 0f, p);

                canvasBlack2.drawLine(0f, 0f, mWhite + mStringWidth, 0f, pBlack);

                canvasBlue2.drawLine(0f, 0f, mWhite + mStringWidth, 0f, pBlue);

                canvasYellow2.drawLine(0f, 0f, mWhite + mStringWidth, 0f, pYellow);

                mWhiteTotal=mWhite + mStringWidth;


                //画repost图标
                Bitmap iconRepostWhite = BitmapFactory.decodeResource(RepostActivity.this.getResources(), R.mipmap.img_repost_edit_reposticon_white);
                int width2 = iconRepostWhite.getWidth();// 取bitmap宽度大小
                int height2 = iconRepostWhite.getHeight();// 取bitmap高度大小
                Matrix matrix2 = new Matrix();
                // Icons scaled to unit x unit, 63 for height 1360.
                float scaleWidth2 = ((float) (int) (mHeight / 21.5) / width2);// 计算出宽、高与传进来的值的比例
                float scaleHeight2 = ((float) (int) (mHeight / 21.5) / height2);
                matrix2.postScale(scaleWidth2, scaleHeight2);
                Bitmap newBitmap2 = Bitmap.createBitmap(iconRepostWhite, 0, 0, width2, height2, matrix2, true);


                Bitmap iconRepostBlack = BitmapFactory.decodeResource(RepostActivity.this.getResources(), R.mipmap.img_repost_edit_reposticon_black);
                int width3 = iconRepostBlack.getWidth();// 取bitmap宽度大小
                int height3 = iconRepostBlack.getHeight();// 取bitmap高度大小
                Matrix matrix3 = new Matrix();
                float scaleWidth3 = ((float) (int) (mHeight / 21.5) / width3);// 计算出宽、高与传进来的值的比例
                float scaleHeight3 = ((float) (int) (mHeight / 21.5) / height3);
                matrix3.postScale(scaleWidth3, scaleHeight3);
                Bitmap newBitmap3 = Bitmap.createBitmap(iconRepostBlack, 0, 0, width3, height3, matrix3, true);

                // Icon at x = 63/8 = 7 and y = 63/6 = 10 for height 1360.
                canvas2.drawBitmap(newBitmap3, newBitmap3.getWidth() / 8, newBitmap3.getWidth() / 6, null);//(黑色)
                canvasBlack2.drawBitmap(newBitmap2, newBitmap2.getWidth() / 8, newBitmap2.getWidth() / 6, null);//(白色)
                canvasBlue2.drawBitmap(newBitmap2, newBitmap2.getWidth() / 8, newBitmap2.getWidth() / 6, null);//(白色)
                canvasYellow2.drawBitmap(newBitmap3, newBitmap3.getWidth() / 8, newBitmap3.getWidth() / 6, null);//(黑色)

                //头像
                Bitmap headBitmap = toRoundBitmap(mBitmap02);
                int width4 = headBitmap.getWidth();// 取bitmap宽度大小
                int height4 = headBitmap.getHeight();// 取bitmap高度大小
                Matrix matrix4 = new Matrix();
                float scaleWidth4 = ((float) (int) (mHeight / 21.5) / width4);// 计算出宽、高与传进来的值的比例
                float scaleHeight4 = ((float) (int) (mHeight / 21.5) / height4);
                matrix4.postScale(scaleWidth4, scaleHeight4);
                headBitmap = Bitmap.createBitmap(headBitmap, 0, 0, width4, height4, matrix4, true);


                // Avatar x = 63/8*2 + 63 = 77 for height 1360.
                canvas2.drawBitmap(headBitmap, (int) (mHeight / 21.5) / 8 * 2 + newBitmap3.getWidth(), newBitmap3.getWidth() / 6, null);//(黑色)
                canvasBlack2.drawBitmap(headBitmap, (int) (mHeight / 21.5) / 8 * 2 + newBitmap2.getWidth(), newBitmap2.getWidth() / 6, null);//(白色)
                canvasBlue2.drawBitmap(headBitmap, (int) (mHeight / 21.5) / 8 * 2 + newBitmap2.getWidth(), newBitmap2.getWidth() / 6, null);//(白色)
                canvasYellow2.drawBitmap(headBitmap, (int) (mHeight / 21.5) / 8 * 2 + newBitmap3.getWidth(), newBitmap3.getWidth() / 6, null);//(黑色)


                //文字
                Paint paintText2 = new Paint();
                paintText2.setColor(Color.BLACK);// 设置黑色写图片名字
                paintText2.setAntiAlias(true);
                paintText2.setTextSize(mHeight / 27);// 设置字体大小
                paintText2.setTypeface(mTypeface);
                Paint paintText3 = new Paint();
                paintText3.setColor(Color.WHITE);
                paintText3.setAntiAlias(true);
                paintText3.setTextSize(mHeight / 27);// 设置字体大小
                paintText3.setTypeface(mTypeface);

                // Name x = 126 + 21 = 147 and baseline (int)(63/1.1) = 57 for height 1360, inside
                // the 81 px bar.
                canvas2.drawText(
                        mName, (newBitmap3.getWidth()
                        * 2 + newBitmap3.getWidth() / 8 * 3), (int) (newBitmap3.getWidth() / 1.1),
                        paintText2);//白色图
                canvasBlack2.drawText(
                        mName, newBitmap2.getWidth() * 2
                                + newBitmap2.getWidth() / 8 * 3, (int) (newBitmap2.getWidth() / 1.1),
                        paintText3);
                canvasBlue2.drawText(
                        mName, newBitmap2.getWidth() * 2
                                + newBitmap2.getWidth() / 8 * 3, (int) (newBitmap2.getWidth() / 1.1),
                        paintText3);
                canvasYellow2.drawText(
                        mName, newBitmap3.getWidth() * 2
                                + newBitmap3.getWidth() / 8 * 3, (int) (newBitmap3.getWidth() / 1.1), paintText2);//黄色图

                resultBitmap = mTestBitmap;

            } else if (mHeight - mWidth < 150 && mHeight - mWidth >= 51) {
                // Portrait by 81 to 149 px (differences up to 80 went to the first branch). Sizes
                // are the same as the previous branch. Example 1210 high and 1100 wide: text size
                // 44, unit 56, badge (int)(145.2) / 2 = 72 px tall.
                TextPaint FontPaint = new TextPaint();


                FontPaint.setTextSize((mHeight / 27));
                FontPaint.setTypeface(mTypeface);


                int mStringWidth=(int) FontPaint.measureText(mName);


                mGrounp= 0.12;




                // For height 1210: (int)(112.6) + 56/8*5 = 112 + 35 = 147 px before the name.
                int mWhite = (int) (mHeight / 21.5 * 2) + (int) (mHeight / 21.5) / 8 * 5;


                mTestBitmap= Bitmap.createBitmap(mWhite + mStringWidth, (int) (mHeight*mGrounp)/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mTestBitmap.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlack= Bitmap.createBitmap(mWhite + mStringWidth, (int) (mHeight*mGrounp)/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapBlack.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlue= Bitmap.createBitmap(mWhite + mStringWidth, (int) (mHeight*mGrounp)/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapBlue.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapYellow= Bitmap.createBitmap(mWhite + mStringWidth, (int) (mHeight*mGrounp)/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapYellow.eraseColor(Color.parseColor("#FF0000"));



                Canvas canvas2 = new Canvas(mTestBitmap);
                Canvas canvasBlack2 = new Canvas(mMTestBitmapBlack);
                Canvas canvasBlue2 = new Canvas(mMTestBitmapBlue);
                Canvas canvasYellow2 = new Canvas(mMTestBitmapYellow);

                //画矩形
                Paint p = new Paint();
                p.setColor(Color.WHITE);// 设置白色
                p.setStrokeWidth((int) (mHeight * mGrounp));
                Paint pBlack = new Paint();
                pBlack.setColor(Color.BLACK);// 设置黑色
                pBlack.setStrokeWidth((int) (mHeight * mGrounp));

                Paint pBlue = new Paint();
                pBlue.setColor(Color.parseColor("#3490E9"));// 设置蓝色
                pBlue.setStrokeWidth((int) (mHeight * mGrounp));

                Paint pYellow = new Paint();
                pYellow.setColor(Color.parseColor("#F8E71C"));// 设置黄色
                pYellow.setStrokeWidth((int) (mHeight * mGrounp));

                canvas2.drawLine(0f, 0f, mWhite + mStringWidth, 0f, p);

                canvasBlack2.drawLine(0f, 0f, mWhite + mStringWidth, 0f, pBlack);

                canvasBlue2.drawLine(0f, 0f, mWhite + mStringWidth, 0f, pBlue);

                canvasYellow2.drawLine(0f, 0f, mWhite + mStringWidth, 0f, pYellow);

                mWhiteTotal=mWhite + mStringWidth;


                //画repost图标
                Bitmap iconRepostWhite = BitmapFactory.decodeResource(RepostActivity.this.getResources(), R.mipmap.img_repost_edit_reposticon_white);
                int width2 = iconRepostWhite.getWidth();// 取bitmap宽度大小
                int height2 = iconRepostWhite.getHeight();// 取bitmap高度大小
                Matrix matrix2 = new Matrix();
                float scaleWidth2 = ((float) (int) (mHeight / 21.5) / width2);// 计算出宽、高与传进来的值的比例
                float scaleHeight2 = ((float) (int) (mHeight / 21.5) / height2);
                matrix2.postScale(scaleWidth2, scaleHeight2);
                Bitmap newBitmap2 = Bitmap.createBitmap(iconRepostWhite, 0, 0, width2, height2, matrix2, true);


                Bitmap iconRepostBlack = BitmapFactory.decodeResource(RepostActivity.this.getResources(), R.mipmap.img_repost_edit_reposticon_black);
                int width3 = iconRepostBlack.getWidth();// 取bitmap宽度大小
                int height3 = iconRepostBlack.getHeight();// 取bitmap高度大小
                Matrix matrix3 = new Matrix();
                float scaleWidth3 = ((float) (int) (mHeight / 21.5) / width3);// 计算出宽、高与传进来的值的比例
                float scaleHeight3 = ((float) (int) (mHeight / 21.5) / height3);
                matrix3.postScale(scaleWidth3, scaleHeight3);
                Bitmap newBitmap3 = Bitmap.createBitmap(iconRepostBlack, 0, 0, width3, height3, matrix3, true);

                // Both icons are scaled to the same unit side, so using either one's width for
                // offsets gives the same position: x 7, y 9 for unit 56.
                canvas2.drawBitmap(newBitmap3, newBitmap3.getWidth() / 8, newBitmap2.getWidth() / 6, null);//(黑色)
                canvasBlack2.drawBitmap(newBitmap2, newBitmap2.getWidth() / 8, newBitmap2.getWidth() / 6, null);//(白色)
                canvasBlue2.drawBitmap(newBitmap2, newBitmap3.getWidth() / 8, newBitmap2.getWidth() / 6, null);//(白色)
                canvasYellow2.drawBitmap(newBitmap3, newBitmap2.getWidth() / 8, newBitmap2.getWidth() / 6, null);//(黑色)

                //头像
                Bitmap headBitmap = toRoundBitmap(mBitmap02);
                int width4 = headBitmap.getWidth();// 取bitmap宽度大小
                int height4 = headBitmap.getHeight();// 取bitmap高度大小
                Matrix matrix4 = new Matrix();
                float scaleWidth4 = ((float) (int) (mHeight / 21.5) / width4);// 计算出宽、高与传进来的值的比例
                float scaleHeight4 = ((float) (int) (mHeight / 21.5) / height4);
                matrix4.postScale(scaleWidth4, scaleHeight4);
                headBitmap = Bitmap.createBitmap(headBitmap, 0, 0, width4, height4, matrix4, true);


                // Avatar x = 56/8*2 + 56 = 70 for height 1210.
                canvas2.drawBitmap(headBitmap, (int) (mHeight / 21.5) / 8 * 2 + newBitmap3.getWidth(), newBitmap3.getWidth() / 6, null);//(黑色)
                canvasBlack2.drawBitmap(headBitmap, (int) (mHeight / 21.5) / 8 * 2 + newBitmap2.getWidth(), newBitmap2.getWidth() / 6, null);//(白色)
                canvasBlue2.drawBitmap(headBitmap, (int) (mHeight / 21.5) / 8 * 2 + newBitmap2.getWidth(), newBitmap2.getWidth() / 6, null);//(白色)
                canvasYellow2.drawBitmap(headBitmap, (int) (mHeight / 21.5) / 8 * 2 + newBitmap3.getWidth(), newBitmap3.getWidth() / 6, null);//(黑色)


                //文字
                Paint paintText2 = new Paint();
                paintText2.setColor(Color.BLACK);// 设置黑色写图片名字
                paintText2.setAntiAlias(true);
                paintText2.setTextSize(mHeight / 27);// 设置字体大小
                paintText2.setTypeface(mTypeface);
                Paint paintText3 = new Paint();
                paintText3.setColor(Color.WHITE);
                paintText3.setAntiAlias(true);
                paintText3.setTextSize(mHeight / 27);// 设置字体大小
                paintText3.setTypeface(mTypeface);

                // Name x = 112 + 21 = 133 and baseline (int)(56/1.1) = 50 for height 1210.
                canvas2.drawText(
                        mName, (newBitmap2.getWidth()
                        * 2 + newBitmap2.getWidth() / 8 * 3), (int) (newBitmap2.getWidth() / 1.1),
                        paintText2);//白色图
                canvasBlack2.drawText(
                        mName, newBitmap2.getWidth() * 2
                                + newBitmap2.getWidth() / 8 * 3, (int) (newBitmap2.getWidth() / 1.1),
                        paintText3);
                canvasBlue2.drawText(
                        mName, newBitmap2.getWidth() * 2
                                + newBitmap2.getWidth() / 8 * 3, (int) (newBitmap2.getWidth() / 1.1),
                        paintText3);
                canvasYellow2.drawText(
                        mName, newBitmap2.getWidth() * 2
                                + newBitmap2.getWidth() / 8 * 3, (int) (newBitmap2.getWidth() / 1.1), paintText2);//黄色图

                resultBitmap = mTestBitmap;

            } else if (mWidth - mHeight <= 300 && mWidth - mHeight >= 51) {
                // Landscape by 81 to 300 px: text height/20, bar factor 0.17, and unit height/15
                // in integer division. Example 1350 wide and 1080 high: text 54, unit 72.
                TextPaint FontPaint = new TextPaint();


                FontPaint.setTextSize((mHeight/20));
                FontPaint.setTypeface(mTypeface);


                int mStringWidth=(int) FontPaint.measureText(mName);


                // For height 1080, (int)(183.6) / 2 gives a 91 px badge.
                mGrounp= 0.17;




                // For height 1080: 72*2 + 72/8*5 = 144 + 45 = 189 px before the name.
                int mWhite = mHeight / 15 * 2 + mHeight / 15 / 8 * 5;


                mTestBitmap= Bitmap.createBitmap(mWhite + mStringWidth, (int) (mHeight*mGrounp)/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mTestBitmap.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlack= Bitmap.createBitmap(mWhite + mStringWidth, (int) (mHeight*mGrounp)/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapBlack.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlue= Bitmap.createBitmap(mWhite + mStringWidth, (int) (mHeight*mGrounp)/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapBlue.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapYellow= Bitmap.createBitmap(mWhite + mStringWidth, (int) (mHeight*mGrounp)/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapYellow.eraseColor(Color.parseColor("#FF0000"));



                Canvas canvas2 = new Canvas(mTestBitmap);
                Canvas canvasBlack2 = new Canvas(mMTestBitmapBlack);
                Canvas canvasBlue2 = new Canvas(mMTestBitmapBlue);
                Canvas canvasYellow2 = new Canvas(mMTestBitmapYellow);

                //画矩形
                Paint p = new Paint();
                p.setColor(Color.WHITE);// 设置白色
                p.setStrokeWidth((int) (mHeight * mGrounp));
                Paint pBlack = new Paint();
                pBlack.setColor(Color.BLACK);// 设置黑色
                pBlack.setStrokeWidth((int) (mHeight * mGrounp));

                Paint pBlue = new Paint();
                pBlue.setColor(Color.parseColor("#3490E9"));// 设置蓝色
                pBlue.setStrokeWidth((int) (mHeight * mGrounp));

                Paint pYellow = new Paint();
                pYellow.setColor(Color.parseColor("#F8E71C"));// 设置黄色
                pYellow.setStrokeWidth((int) (mHeight * mGrounp));

                canvas2.drawLine(0f, 0f, mWhite + mStringWidth, 0f, p);

                canvasBlack2.drawLine(0f, 0f, mWhite + mStringWidth, 0f, pBlack);

                canvasBlue2.drawLine(0f, 0f, mWhite + mStringWidth, 0f, pBlue);

                canvasYellow2.drawLine(0f, 0f, mWhite + mStringWidth, 0f, pYellow);

                mWhiteTotal=mWhite + mStringWidth;


                //画repost图标
                Bitmap iconRepostWhite = BitmapFactory.decodeResource(RepostActivity.this.getResources(), R.mipmap.img_repost_edit_reposticon_white);
                int width2 = iconRepostWhite.getWidth();// 取bitmap宽度大小
                int height2 = iconRepostWhite.getHeight();// 取bitmap高度大小
                Matrix matrix2 = new Matrix();
                float scaleWidth2 = ((float) (mHeight / 15) / width2);// 计算出宽、高与传进来的值的比例
                float scaleHeight2 = ((float) (mHeight / 15) / height2);
                matrix2.postScale(scaleWidth2, scaleHeight2);
                Bitmap newBitmap2 = Bitmap.createBitmap(iconRepostWhite, 0, 0, width2, height2, matrix2, true);


                Bitmap iconRepostBlack = BitmapFactory.decodeResource(RepostActivity.this.getResources(), R.mipmap.img_repost_edit_reposticon_black);
                int width3 = iconRepostBlack.getWidth();// 取bitmap宽度大小
                int height3 = iconRepostBlack.getHeight();// 取bitmap高度大小
                Matrix matrix3 = new Matrix();
                float scaleWidth3 = ((float) (mHeight / 15) / width3);// 计算出宽、高与传进来的值的比例
                float scaleHeight3 = ((float) (mHeight / 15) / height3);
                matrix3.postScale(scaleWidth3, scaleHeight3);
                Bitmap newBitmap3 = Bitmap.createBitmap(iconRepostBlack, 0, 0, width3, height3, matrix3, true);

                // Here the icon's y offset is unit/8, not unit/6: (9, 9) for unit 72.
                canvas2.drawBitmap(newBitmap3, newBitmap3.getWidth() / 8, newBitmap3.getWidth() / 8, null);//(黑色)
                canvasBlack2.drawBitmap(newBitmap2, newBitmap2.getWidth() / 8, newBitmap2.getWidth() / 8, null);//(白色)
                canvasBlue2.drawBitmap(newBitmap2, newBitmap2.getWidth() / 8, newBitmap2.getWidth() / 8, null);//(白色)
                canvasYellow2.drawBitmap(newBitmap3, newBitmap3.getWidth() / 8, newBitmap3.getWidth() / 8, null);//(黑色)

                //头像、文字
                Bitmap headBitmap = null;
                headBitmap = toRoundBitmap(mBitmap02);
                int width4 = headBitmap.getWidth();// 取bitmap宽度大小
                int height4 = headBitmap.getHeight();// 取bitmap高度大小
                Matrix matrix4 = new Matrix();
                float scaleWidth4 = ((float) (mHeight / 15) / width4);// 计算出宽、高与传进来的值的比例
                float scaleHeight4 = ((float) (mHeight / 15) / height4);
                matrix4.postScale(scaleWidth4, scaleHeight4);
                headBitmap = Bitmap.createBitmap(headBitmap, 0, 0, width4, height4, matrix4, true);



                // Avatar x = 72/8*2 + 72 = 90, y 9.
                canvas2.drawBitmap(headBitmap, mHeight / 15 / 8 * 2 + newBitmap3.getWidth(), newBitmap3.getWidth() / 8, null);//(黑色)
                canvasBlack2.drawBitmap(headBitmap, mHeight / 15 / 8 * 2 + newBitmap2.getWidth(), newBitmap2.getWidth() / 8, null);//(白色)
                canvasBlue2.drawBitmap(headBitmap, mHeight / 15 / 8 * 2 + newBitmap2.getWidth(), newBitmap2.getWidth() / 8, null);//(白色)
                canvasYellow2.drawBitmap(headBitmap, mHeight / 15 / 8 * 2 + newBitmap3.getWidth(), newBitmap3.getWidth() / 8, null);//(黑色)


                //文字
                Paint paintText2 = new Paint();
                paintText2.setColor(Color.BLACK);// 设置黑色写图片名字
                paintText2.setAntiAlias(true);
                paintText2.setTextSize(mHeight / 20);// 设置字体大小
                paintText2.setTypeface(mTypeface);
                Paint paintText3 = new Paint();
                paintText3.setColor(Color.WHITE);
                paintText3.setAntiAlias(true);
                paintText3.setTextSize(mHeight / 20);// 设置字体大小
                paintText3.setTypeface(mTypeface);

                // Name x = 144 + 27 = 171 and baseline (int)(72/1.1) = 65, inside the 91 px bar.
                canvas2.drawText(
                        mName, (newBitmap2.getWidth()
                        * 2 + newBitmap3.getWidth() / 8 * 3), (int) (newBitmap3.getWidth() / 1.1),
                        paintText2);//白色图
                canvasBlack2.drawText(
                        mName, newBitmap2.getWidth() * 2
                                + newBitmap2.getWidth() / 8 * 3, (int) (newBitmap2.getWidth() / 1.1),
                        paintText3);
                canvasBlue2.drawText(
                        mName, newBitmap2.getWidth() * 2
                                + newBitmap2.getWidth() / 8 * 3, (int) (newBitmap2.getWidth() / 1.1),
                        paintText3);
                canvasYellow2.drawText(
                        mName, newBitmap2.getWidth() * 2
                                + newBitmap3.getWidth() / 8 * 3, (int) (newBitmap3.getWidth() / 1.1), paintText2);//黄色图

                resultBitmap = mTestBitmap;
            } else if (mWidth - mHeight >= 450) {
                // Landscape by 450 px or more: text height/15, bar factor 0.24, unit height/10.
                // Example 1920x1080: text 72, unit 108, badge (int)(259.2) / 2 = 129 px tall.
                TextPaint FontPaint = new TextPaint();


                FontPaint.setTextSize((mHeight/15));
                FontPaint.setTypeface(mTypeface);


                int mStringWidth=(int) FontPaint.measureText(mName);


                mGrounp= 0.24;




                // For height 1080: 108*2 + 108/8*4 = 216 + 52 = 268 px before the name.
                int mWhite = mHeight / 10 * 2 + mHeight / 10 / 8 *4;


                mTestBitmap= Bitmap.createBitmap(mWhite + mStringWidth, (int) (mHeight*mGrounp)/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mTestBitmap.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlack= Bitmap.createBitmap(mWhite + mStringWidth, (int) (mHeight*mGrounp)/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapBlack.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlue= Bitmap.createBitmap(mWhite + mStringWidth, (int) (mHeight*mGrounp)/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapBlue.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapYellow= Bitmap.createBitmap(mWhite + mStringWidth, (int) (mHeight*mGrounp)/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapYellow.eraseColor(Color.parseColor("#FF0000"));



                Canvas canvas2 = new Canvas(mTestBitmap);
                Canvas canvasBlack2 = new Canvas(mMTestBitmapBlack);
                Canvas canvasBlue2 = new Canvas(mMTestBitmapBlue);
                Canvas canvasYellow2 = new Canvas(mMTestBitmapYellow);

                //画矩形
                Paint p = new Paint();
                p.setColor(Color.WHITE);// 设置白色
                p.setStrokeWidth((int) (mHeight * mGrounp));
                Paint pBlack = new Paint();
                pBlack.setColor(Color.BLACK);// 设置黑色
                pBlack.setStrokeWidth((int) (mHeight * mGrounp));

                Paint pBlue = new Paint();
                pBlue.setColor(Color.parseColor("#3490E9"));// 设置蓝色
                pBlue.setStrokeWidth((int) (mHeight * mGrounp));

                Paint pYellow = new Paint();
                pYellow.setColor(Color.parseColor("#F8E71C"));// 设置黄色
                pYellow.setStrokeWidth((int) (mHeight * mGrounp));

                canvas2.drawLine(0f, 0f, mWhite + mStringWidth, 0f, p);

                canvasBlack2.drawLine(0f, 0f, mWhite + mStringWidth, 0f, pBlack);

                canvasBlue2.drawLine(0f, 0f, mWhite + mStringWidth, 0f, pBlue);

                canvasYellow2.drawLine(0f, 0f, mWhite + mStringWidth, 0f, pYellow);

                mWhiteTotal=mWhite + mStringWidth;


                //画repost图标
                Bitmap iconRepostWhite = BitmapFactory.decodeResource(RepostActivity.this.getResources(), R.mipmap.img_repost_edit_reposticon_white);
                int width2 = iconRepostWhite.getWidth();// 取bitmap宽度大小
                int height2 = iconRepostWhite.getHeight();// 取bitmap高度大小
                Matrix matrix2 = new Matrix();
                float scaleWidth2 = ((float)(mHeight/10) / width2);// 计算出宽、高与传进来的值的比例
                float scaleHeight2 = ((float)(mHeight/10) / height2);
                matrix2.postScale(scaleWidth2, scaleHeight2);
                Bitmap newBitmap2 = Bitmap.createBitmap(iconRepostWhite, 0, 0, width2, height2, matrix2, true);


                Bitmap iconRepostBlack = BitmapFactory.decodeResource(RepostActivity.this.getResources(), R.mipmap.img_repost_edit_reposticon_black);
                int width3 = iconRepostBlack.getWidth();// 取bitmap宽度大小
                int height3 = iconRepostBlack.getHeight();// 取bitmap高度大小
                Matrix matrix3 = new Matrix();
                float scaleWidth3 = ((float)(mHeight/10) / width3);// 计算出宽、高与传进来的值的比例
                float scaleHeight3 = ((float)(mHeight/10) / height3);
                matrix3.postScale(scaleWidth3, scaleHeight3);
                Bitmap newBitmap3 = Bitmap.createBitmap(iconRepostBlack, 0, 0, width3, height3, matrix3, true);

                // Icon at (108/8, 108/10) = (13, 10) for height 1080.
                canvas2.drawBitmap(newBitmap3, newBitmap3.getWidth() / 8, newBitmap3.getWidth() / 10, null);//(黑色)
                canvasBlack2.drawBitmap(newBitmap2, newBitmap2.getWidth() / 8,newBitmap2.getWidth() / 10, null);//(白色)
                canvasBlue2.drawBitmap(newBitmap2, newBitmap2.getWidth() / 8, newBitmap2.getWidth() / 10, null);//(白色)
                canvasYellow2.drawBitmap(newBitmap3, newBitmap3.getWidth() / 8, newBitmap3.getWidth() / 10, null);//(黑色)


                //头像、文字
                Bitmap headBitmap = toRoundBitmap(mBitmap02);
                int width4 = headBitmap.getWidth();// 取bitmap宽度大小
                int height4 = headBitmap.getHeight();// 取bitmap高度大小
                Matrix matrix4 = new Matrix();
                float scaleWidth4 = ((float) (mHeight / 10) / width4);// 计算出宽、高与传进来的值的比例
                float scaleHeight4 = ((float) (mHeight / 10) / height4);
                matrix4.postScale(scaleWidth4, scaleHeight4);
                headBitmap = Bitmap.createBitmap(headBitmap, 0, 0, width4, height4, matrix4, true);


                // Avatar x = 108/8*2 + 108 = 134, y 10.
                canvas2.drawBitmap(headBitmap, mHeight / 10 / 8 * 2 + newBitmap3.getWidth(), newBitmap3.getWidth() / 10, null);//(黑色)
                canvasBlack2.drawBitmap(headBitmap, mHeight / 10 / 8 * 2 + newBitmap2.getWidth(), newBitmap2.getWidth() / 10, null);//(白色)
                canvasBlue2.drawBitmap(headBitmap, mHeight / 10 / 8 * 2 + newBitmap2.getWidth(), newBitmap2.getWidth() / 10, null);//(白色)
                canvasYellow2.drawBitmap(headBitmap, mHeight / 10 / 8 * 2 + newBitmap3.getWidth(), newBitmap3.getWidth() / 10, null);//(黑色)


                //文字
                Paint paintText2 = new Paint();
                paintText2.setColor(Color.BLACK);// 设置黑色写图片名字
                paintText2.setAntiAlias(true);
                paintText2.setTextSize(mHeight / 15);// 设置字体大小
                paintText2.setTypeface(mTypeface);
                Paint paintText3 = new Paint();
                paintText3.setColor(Color.WHITE);
                paintText3.setAntiAlias(true);
                paintText3.setTextSize(mHeight / 15);// 设置字体大小
                paintText3.setTypeface(mTypeface);

                // Name x = 216 + 39 = 255 and baseline (int)(108/1.2) = 90, inside the 129 px bar.
                canvas2.drawText(
                        mName, (newBitmap3.getWidth()
                        * 2 + newBitmap3.getWidth() / 8 * 3), (int) (newBitmap3.getWidth() / 1.2),
                        paintText2);//白色图
                canvasBlack2.drawText(
                        mName, newBitmap2.getWidth() * 2
                                + newBitmap2.getWidth() / 8 * 3, (int) (newBitmap2.getWidth() / 1.2),
                        paintText3);
                canvasBlue2.drawText(
                        mName, newBitmap2.getWidth() * 2
                                + newBitmap2.getWidth() / 8 * 3, (int) (newBitmap2.getWidth() / 1.2),
                        paintText3);
                canvasYellow2.drawText(
                        mName, newBitmap3.getWidth() * 2
                                + newBitmap3.getWidth() / 8 * 3, (int) (newBitmap3.getWidth() / 1.2), paintText2);//黄色图

                resultBitmap = mTestBitmap;
            } else if ((mWidth - mHeight <= 450 && mWidth - mHeight >= 301)) {
                // Landscape by 301 to 449 px; exactly 450 went to the branch above. Sizes are
                // identical to that branch, so 1400x1080 also gives a badge 268 px plus the name
                // wide and 129 px tall.
                TextPaint FontPaint = new TextPaint();


                FontPaint.setTextSize((mHeight/15));
                FontPaint.setTypeface(mTypeface);


                int mStringWidth=(int) FontPaint.measureText(mName);


                mGrounp= 0.24;




                // Same fixed part as the 450-or-more branch: 268 px for height 1080.
                int mWhite = mHeight / 10 * 2 + mHeight / 10 / 8 * 4;


                mTestBitmap= Bitmap.createBitmap(mWhite + mStringWidth, (int) (mHeight*mGrounp)/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mTestBitmap.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlack= Bitmap.createBitmap(mWhite + mStringWidth, (int) (mHeight*mGrounp)/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapBlack.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlue= Bitmap.createBitmap(mWhite + mStringWidth, (int) (mHeight*mGrounp)/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapBlue.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapYellow= Bitmap.createBitmap(mWhite + mStringWidth, (int) (mHeight*mGrounp)/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapYellow.eraseColor(Color.parseColor("#FF0000"));



                Canvas canvas2 = new Canvas(mTestBitmap);
                Canvas canvasBlack2 = new Canvas(mMTestBitmapBlack);
                Canvas canvasBlue2 = new Canvas(mMTestBitmapBlue);
                Canvas canvasYellow2 = new Canvas(mMTestBitmapYellow);

                //画矩形
                Paint p = new Paint();
                p.setColor(Color.WHITE);// 设置白色
                p.setStrokeWidth((int) (mHeight * mGrounp));
                Paint pBlack = new Paint();
                pBlack.setColor(Color.BLACK);// 设置黑色
                pBlack.setStrokeWidth((int) (mHeight * mGrounp));

                Paint pBlue = new Paint();
                pBlue.setColor(Color.parseColor("#3490E9"));// 设置蓝色
                pBlue.setStrokeWidth((int) (mHeight * mGrounp));

                Paint pYellow = new Paint();
                pYellow.setColor(Color.parseColor("#F8E71C"));// 设置黄色
                pYellow.setStrokeWidth((int) (mHeight * mGrounp));

                canvas2.drawLine(0f, 0f, mWhite + mStringWidth, 0f, p);

                canvasBlack2.drawLine(0f, 0f, mWhite + mStringWidth, 0f, pBlack);

                canvasBlue2.drawLine(0f, 0f, mWhite + mStringWidth, 0f, pBlue);

                canvasYellow2.drawLine(0f, 0f, mWhite + mStringWidth, 0f, pYellow);

                mWhiteTotal=mWhite + mStringWidth;


                //画repost图标
                Bitmap iconRepostWhite = BitmapFactory.decodeResource(RepostActivity.this.getResources(), R.mipmap.img_repost_edit_reposticon_white);
                int width2 = iconRepostWhite.getWidth();// 取bitmap宽度大小
                int height2 = iconRepostWhite.getHeight();// 取bitmap高度大小
                Matrix matrix2 = new Matrix();
                float scaleWidth2 = ((float)(mHeight/10) / width2);// 计算出宽、高与传进来的值的比例
                float scaleHeight2 = ((float)(mHeight/10) / height2);
                matrix2.postScale(scaleWidth2, scaleHeight2);
                Bitmap newBitmap2 = Bitmap.createBitmap(iconRepostWhite, 0, 0, width2, height2, matrix2, true);


                Bitmap iconRepostBlack = BitmapFactory.decodeResource(RepostActivity.this.getResources(), R.mipmap.img_repost_edit_reposticon_black);
                int width3 = iconRepostBlack.getWidth();// 取bitmap宽度大小
                int height3 = iconRepostBlack.getHeight();// 取bitmap高度大小
                Matrix matrix3 = new Matrix();
                float scaleWidth3 = ((float)(mHeight/10) / width3);// 计算出宽、高与传进来的值的比例
                float scaleHeight3 = ((float)(mHeight/10) / height3);
                matrix3.postScale(scaleWidth3, scaleHeight3);
                Bitmap newBitmap3 = Bitmap.createBitmap(iconRepostBlack, 0, 0, width3, height3, matrix3, true);

                // Icon at (13, 10) for height 1080, as in the branch above.
                canvas2.drawBitmap(newBitmap3, newBitmap3.getWidth() / 8, newBitmap3.getWidth() / 10, null);//(黑色)
                canvasBlack2.drawBitmap(newBitmap2, newBitmap2.getWidth() / 8,newBitmap2.getWidth() / 10, null);//(白色)
                canvasBlue2.drawBitmap(newBitmap2, newBitmap2.getWidth() / 8, newBitmap2.getWidth() / 10, null);//(白色)
                canvasYellow2.drawBitmap(newBitmap3, newBitmap3.getWidth() / 8, newBitmap3.getWidth() / 10, null);//(黑色)


                //头像、文字
                Bitmap headBitmap = toRoundBitmap(mBitmap02);
                int width4 = headBitmap.getWidth();// 取bitmap宽度大小
                int height4 = headBitmap.getHeight();// 取bitmap高度大小
                Matrix matrix4 = new Matrix();
                float scaleWidth4 = ((float) (mHeight / 10) / width4);// 计算出宽、高与传进来的值的比例
                float scaleHeight4 = ((float) (mHeight / 10) / height4);
                matrix4.postScale(scaleWidth4, scaleHeight4);
                headBitmap = Bitmap.createBitmap(headBitmap, 0, 0, width4, height4, matrix4, true);


                // Avatar x 134 for height 1080.
                canvas2.drawBitmap(headBitmap, mHeight / 10 / 8 * 2 + newBitmap3.getWidth(), newBitmap3.getWidth() / 10, null);//(黑色)
                canvasBlack2.drawBitmap(headBitmap, mHeight / 10 / 8 * 2 + newBitmap2.getWidth(), newBitmap2.getWidth() / 10, null);//(白色)
                canvasBlue2.drawBitmap(headBitmap, mHeight / 10 / 8 * 2 + newBitmap2.getWidth(), newBitmap2.getWidth() / 10, null);//(白色)
                canvasYellow2.drawBitmap(headBitmap, mHeight / 10 / 8 * 2 + newBitmap3.getWidth(), newBitmap3.getWidth() / 10, null);//(黑色)


                //文字
                Paint paintText2 = new Paint();
                paintText2.setColor(Color.BLACK);// 设置黑色写图片名字
                paintText2.setAntiAlias(true);
                paintText2.setTextSize(mHeight / 15);// 设置字体大小
                paintText2.setTypeface(mTypeface);
                Paint paintText3 = new Paint();
                paintText3.setColor(Color.WHITE);
                paintText3.setAntiAlias(true);
                paintText3.setTextSize(mHeight / 15);// 设置字体大小
                paintText3.setTypeface(mTypeface);

                // Name at x 255 with baseline 90 for height 1080.
                canvas2.drawText(
                        mName, (newBitmap3.getWidth()
                        * 2 + newBitmap3.getWidth() / 8 * 3), (int) (newBitmap3.getWidth() / 1.2),
                        paintText2);//白色图
                canvasBlack2.drawText(
                        mName, newBitmap2.getWidth() * 2
                                + newBitmap2.getWidth() / 8 * 3, (int) (newBitmap2.getWidth() / 1.2),
                        paintText3);
                canvasBlue2.drawText(
                        mName, newBitmap2.getWidth() * 2
                                + newBitmap2.getWidth() / 8 * 3, (int) (newBitmap2.getWidth() / 1.2),
                        paintText3);
                canvasYellow2.drawText(
                        mName, newBitmap3.getWidth() * 2
                                + newBitmap3.getWidth() / 8 * 3, (int) (newBitmap3.getWidth() / 1.2), paintText2);//黄色图

                resultBitmap = mTestBitmap;
            }

        } catch (Exception e) {
            e.printStackTrace();

        }


        // The return value is the frame, and onCreate ignores it. An exception above is only
        // logged: fields assigned before it keep their new values, and the rest keep their old
        // ones.
        return mBitmap;
    }

    /*
     * Builds the repost badge in four colours (white, black, blue, yellow): a bar
     * holding the repost icon, the rounded user avatar and the name, sized by the
     * photo's aspect ratio.
     */
    private Bitmap pathTOoBitmap() {
        try {
            // One typeface both measures and draws the name, so the bar width fits the drawn text.
            Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Helvetica-Regular.ttf");
            // Mutable ARGB_8888 copy of the photo, the base for every composite and the file saved
            // in mode 0.
            mBitmap = BitmapFactory.decodeFile(mImgPath).copy(Bitmap.Config.ARGB_8888, true);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A second decode fills options with the photo's size. inJustDecodeBounds is not set,
            // so the file is decoded in full again.
            BitmapFactory.decodeFile(mImgPath, options);
            mHeight = options.outHeight;
            System.out.println("高度：" + mHeight);
            mWidth = options.outWidth;
            System.out.println("宽度：" + mWidth);
            Bitmap mUserImg;
            String UserImgPath;
            UserImgPath = intentUserImg;
            // When the avatar file is missing, the photo itself is cropped and used as the avatar.
            if (new File(UserImgPath).exists()) {
                mUserImg = BitmapFactory.decodeFile(UserImgPath).copy(Bitmap.Config.ARGB_8888, true);
            } else {
                mUserImg = mBitmap;
            }
            // Branch order matters. Differences up to 80 px either way are taken here first, so
            // the later ">= 51" tests effectively start at 81, and every size reaches exactly one
            // branch.
            if (mHeight == mWidth || ((mHeight - mWidth) <= 80 && (mHeight - mWidth) >= 0) || ((mWidth - mHeight) <= 80 && (mWidth - mHeight) >= 0)) {
                TextPaint textPaint = new TextPaint();
                // Text size 45 for a 1080x1080 photo.
                textPaint.setTextSize(mHeight / 24);
                textPaint.setTypeface(typeFace);
                // The name width is truncated to whole pixels, for example 187.6 becomes 187.
                int mStringWidth = (int) textPaint.measureText(mName);

                // For height 1080: (int)(151.2) / 2 = 75 px badge height.
                mGrounp = 0.14;


                // For height 1080: unit 57, so 115 + 57/8*6 = 115 + 42 = 157 px before the name.
                int mEndTotal = (int) (mHeight / 18.75 * 2.0) + (int) (mHeight / 18.75) / 8 * 6;
                // Badge 157 px plus the name width wide, 75 px tall, for 1080.
                mTestBitmap = Bitmap.createBitmap(mEndTotal + mStringWidth, (int) (mHeight * mGrounp) / 2, Bitmap.Config.ARGB_8888);
                // The red fill is fully covered by the bar line drawn below.
                mTestBitmap.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlack = Bitmap.createBitmap(mEndTotal + mStringWidth, (int) (mHeight * mGrounp) / 2, Bitmap.Config.ARGB_8888);
                mMTestBitmapBlack.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlue = Bitmap.createBitmap(mEndTotal + mStringWidth, (int) (mHeight * mGrounp) / 2, Bitmap.Config.ARGB_8888);
                mMTestBitmapBlue.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapYellow = Bitmap.createBitmap(mEndTotal + mStringWidth, (int) (mHeight * mGrounp) / 2, Bitmap.Config.ARGB_8888);
                mMTestBitmapYellow.eraseColor(Color.parseColor("#FF0000"));

                Canvas canvasUps = new Canvas(mTestBitmap);
                Canvas canvasBlack = new Canvas(mMTestBitmapBlack);
                Canvas canvasBlue = new Canvas(mMTestBitmapBlue);
                Canvas canvasYellow = new Canvas(mMTestBitmapYellow);

                Paint paintCenterUps = new Paint();
                paintCenterUps.setColor(Color.WHITE);
                paintCenterUps.setStrokeWidth((int) (mHeight * mGrounp));

                Paint paintCenterBlack = new Paint();
                paintCenterBlack.setColor(Color.BLACK);
                paintCenterBlack.setStrokeWidth((int) (mHeight * mGrounp));

                Paint paintCenterBlue = new Paint();
                paintCenterBlue.setColor(Color.parseColor("#3490E9"));
                paintCenterBlue.setStrokeWidth((int) (mHeight * mGrounp));

                Paint paintCenterYellow = new Paint();
                paintCenterYellow.setColor(Color.parseColor("#F8E71C"));
                paintCenterYellow.setStrokeWidth((int) (mHeight * mGrounp));

                // The stroke is centred on y = 0 and half of it is clipped; the other half (75.5
                // px for 1080) covers the whole 75 px bitmap.
                canvasUps.drawLine(0, 0, mEndTotal + mStringWidth, 0, paintCenterUps);
                canvasBlack.drawLine(0, 0, mEndTotal + mStringWidth, 0, paintCenterBlack);
                canvasBlue.drawLine(0, 0, mEndTotal + mStringWidth, 0, paintCenterBlue);
                canvasYellow.drawLine(0, 0, mEndTotal + mStringWidth, 0, paintCenterYellow);

                // Badge width for the merge rectangles, equal to the width of the bitmaps above.
                mWhiteTotal = mEndTotal + mStringWidth;

                Bitmap bitmapWhite = BitmapFactory.decodeResource(getResources(), R.mipmap.img_repost_edit_reposticon_white);
                int width = bitmapWhite.getWidth();
                int height = bitmapWhite.getHeight();
                Matrix matrix = new Matrix();
                // Scales the icon to unit x unit, 57 for 1080, whatever the resource's size.
                float scaleWidth = ((float) (int) (mHeight / 18.75)) / width;
                float scaleHeight = ((float) (int) (mHeight / 18.75)) / height;
                matrix.postScale(scaleWidth, scaleHeight);
                Bitmap resizeBitmapWhite = Bitmap.createBitmap(bitmapWhite, 0, 0, width, height, matrix, true);

                Bitmap bitmapBlack = BitmapFactory.decodeResource(getResources(), R.mipmap.img_repost_edit_reposticon_black);
                int widthBlack = bitmapBlack.getWidth();
                int heightBlack = bitmapBlack.getHeight();
                Matrix matrixBlack = new Matrix();
                float scaleWidthBlack = ((float) (int) (mHeight / 18.75)) / widthBlack;
                float scaleHeightBlack = ((float) (int) (mHeight / 18.75)) / heightBlack;
                matrixBlack.postScale(scaleWidthBlack, scaleHeightBlack);
                Bitmap resizeBitmapBlack = Bitmap.createBitmap(bitmapBlack, 0, 0, widthBlack, heightBlack, matrixBlack, true);

                // Dark icon on the white and yellow variants, light icon on black and blue, at (7,
                // 9) for 1080.
                canvasUps.drawBitmap(resizeBitmapBlack, resizeBitmapBlack.getWidth() / 8, resizeBitmapBlack.getWidth() / 6, null);
                canvasBlack.drawBitmap(resizeBitmapWhite, resizeBitmapWhite.getWidth() / 8, resizeBitmapWhite.getWidth() / 6, null);
                canvasBlue.drawBitmap(resizeBitmapWhite, resizeBitmapWhite.getWidth() / 8, resizeBitmapWhite.getWidth() / 6, null);
                canvasYellow.drawBitmap(resizeBitmapBlack, resizeBitmapBlack.getWidth() / 8, resizeBitmapBlack.getWidth() / 6, null);

                // Circle-cropped avatar, scaled next to unit x unit.
                Bitmap bitmapDrawCircle = toRoundBitmap(mUserImg);
                int userWidth = bitmapDrawCircle.getWidth();
                int userHeight = bitmapDrawCircle.getHeight();
                Matrix userMatrix = new Matrix();
                float userScaleWidth = ((float) (int) (mHeight / 18.75)) / userWidth;
                float userScaleHeight = ((float) (int) (mHeight / 18.75)) / userHeight;
                userMatrix.postScale(userScaleWidth, userScaleHeight);
                Bitmap userBitmap = Bitmap.createBitmap(bitmapDrawCircle, 0, 0, userWidth, userHeight, userMatrix, true);

                // Avatar x = 57/8*2 + 57 = 71 for 1080.
                canvasUps.drawBitmap(userBitmap, (int) (mHeight / 18.75) / 8 * 2 + resizeBitmapBlack.getWidth(), resizeBitmapBlack.getWidth() / 6, null);
                canvasBlack.drawBitmap(userBitmap, (int) (mHeight / 18.75) / 8 * 2 + resizeBitmapWhite.getWidth(), resizeBitmapWhite.getWidth() / 6, null);
                canvasBlue.drawBitmap(userBitmap, (int) (mHeight / 18.75) / 8 * 2 + resizeBitmapWhite.getWidth(), resizeBitmapWhite.getWidth() / 6, null);
                canvasYellow.drawBitmap(userBitmap, (int) (mHeight / 18.75) / 8 * 2 + resizeBitmapBlack.getWidth(), resizeBitmapBlack.getWidth() / 6, null);

                Paint textBitmapUps = new Paint();
                textBitmapUps.setColor(Color.BLACK);
                textBitmapUps.setAntiAlias(true);//去除边缘锯齿
                textBitmapUps.setTextSize(mHeight / 24);
                textBitmapUps.setTypeface(typeFace);

                Paint textBitmapBlack = new Paint();
                textBitmapBlack.setColor(Color.WHITE);
                textBitmapBlack.setAntiAlias(true);//去除边缘锯齿
                textBitmapBlack.setTextSize(mHeight / 24);
                textBitmapBlack.setTypeface(typeFace);

                // Name x = 114 + 28 = 142, baseline (int)(57/1.1) = 51 for 1080.
                canvasUps.drawText(mName, resizeBitmapBlack.getWidth() * 2 + resizeBitmapBlack.getWidth() / 8 * 4, (int) (resizeBitmapBlack.getWidth() / 1.1), textBitmapUps);
                canvasBlack.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapWhite.getWidth() / 8 * 4, (int) (resizeBitmapWhite.getWidth() / 1.1), textBitmapBlack);
                canvasBlue.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapWhite.getWidth() / 8 * 4, (int) (resizeBitmapWhite.getWidth() / 1.1), textBitmapBlack);
                canvasYellow.drawText(mName, resizeBitmapBlack.getWidth() * 2 + resizeBitmapBlack.getWidth() / 8 * 4, (int) (resizeBitmapBlack.getWidth() / 1.1), textBitmapUps);

                // White is the selected variant after every rebuild.
                resultBitmap = mTestBitmap;
            } else if ((mHeight - mWidth) >= 150) {
                // Portrait by 150 px or more. Example 1360 high and 1080 wide: text 50, unit 63,
                // badge 81 px tall.
                TextPaint textPaint = new TextPaint();
                textPaint.setTextSize(mHeight / 27);
                textPaint.setTypeface(typeFace);
                int mStringWidth = (int) textPaint.measureText(mName);

                mGrounp = 0.12;


                // For height 1360: 126 + 35 = 161 px before the name.
                int mStartTotal = (int) (mHeight / 21.5 * 2.0) + (int) (mHeight / 21.5) / 8 * 5;
                mTestBitmap = Bitmap.createBitmap(mStartTotal + mStringWidth, (int) (mHeight * mGrounp) / 2, Bitmap.Config.ARGB_8888);
                mTestBitmap.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlack = Bitmap.createBitmap(mStartTotal + mStringWidth, (int) (mHeight * mGrounp) / 2, Bitmap.Config.ARGB_8888);
                mMTestBitmapBlack.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlue = Bitmap.createBitmap(mStartTotal + mStringWidth, (int) (mHeight * mGrounp) / 2, Bitmap.Config.ARGB_8888);
                mMTestBitmapBlue.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapYellow = Bitmap.createBitmap(mStartTotal + mStringWidth, (int) (mHeight * mGrounp) / 2, Bitmap.Config.ARGB_8888);
                mMTestBitmapYellow.eraseColor(Color.parseColor("#FF0000"));

                Canvas canvasUps = new Canvas(mTestBitmap);
                Canvas canvasBlack = new Canvas(mMTestBitmapBlack);
                Canvas canvasBlue = new Canvas(mMTestBitmapBlue);
                Canvas canvasYellow = new Canvas(mMTestBitmapYellow);

                Paint paintCenterUps = new Paint();
                paintCenterUps.setColor(Color.WHITE);
                paintCenterUps.setStrokeWidth((int) (mHeight * mGrounp));

                Paint paintCenterBlack = new Paint();
                paintCenterBlack.setColor(Color.BLACK);
                paintCenterBlack.setStrokeWidth((int) (mHeight * mGrounp));

                Paint paintCenterBlue = new Paint();
                paintCenterBlue.setColor(Color.parseColor("#3490E9"));
                paintCenterBlue.setStrokeWidth((int) (mHeight * mGrounp));

                Paint paintCenterYellow = new Paint();
                paintCenterYellow.setColor(Color.parseColor("#F8E71C"));
                paintCenterYellow.setStrokeWidth((int) (mHeight * mGrounp));

                canvasUps.drawLine(0, 0, mStartTotal + mStringWidth, 0, paintCenterUps);
                canvasBlack.drawLine(0, 0, mStartTotal + mStringWidth, 0, paintCenterBlack);
                canvasBlue.drawLine(0, 0, mStartTotal + mStringWidth, 0, paintCenterBlue);
                canvasYellow.drawLine(0, 0, mStartTotal + mStringWidth, 0, paintCenterYellow);

                mWhiteTotal = mStartTotal + mStringWidth;

                Bitmap bitmapWhite = BitmapFactory.decodeResource(getResources(), R.mipmap.img_repost_edit_reposticon_white);
                int width = bitmapWhite.getWidth();
                int height = bitmapWhite.getHeight();
                Matrix matrix = new Matrix();
                float scaleWidth = ((float) (int) (mHeight / 21.5)) / width;
                float scaleHeight = ((float) (int) (mHeight / 21.5)) / height;
                matrix.postScale(scaleWidth, scaleHeight);
                Bitmap resizeBitmapWhite = Bitmap.createBitmap(bitmapWhite, 0, 0, width, height, matrix, true);

                Bitmap bitmapBlack = BitmapFactory.decodeResource(getResources(), R.mipmap.img_repost_edit_reposticon_black);
                int widthBlack = bitmapBlack.getWidth();
                int heightBlack = bitmapBlack.getHeight();
                Matrix matrixBlack = new Matrix();
                float scaleWidthBlack = ((float) (int) (mHeight / 21.5)) / widthBlack;
                float scaleHeightBlack = ((float) (int) (mHeight / 21.5)) / heightBlack;
                matrixBlack.postScale(scaleWidthBlack, scaleHeightBlack);
                Bitmap resizeBitmapBlack = Bitmap.createBitmap(bitmapBlack, 0, 0, widthBlack, heightBlack, matrixBlack, true);

                // Icon at (7, 10) for unit 63.
                canvasUps.drawBitmap(resizeBitmapBlack, resizeBitmapBlack.getWidth() / 8, resizeBitmapBlack.getWidth() / 6, null);
                canvasBlack.drawBitmap(resizeBitmapWhite, resizeBitmapWhite.getWidth() / 8, resizeBitmapWhite.getWidth() / 6, null);
                canvasBlue.drawBitmap(resizeBitmapWhite, resizeBitmapWhite.getWidth() / 8, resizeBitmapWhite.getWidth() / 6, null);
                canvasYellow.drawBitmap(resizeBitmapBlack, resizeBitmapBlack.getWidth() / 8, resizeBitmapBlack.getWidth() / 6, null);


                Bitmap bitmapDrawCircle = toRoundBitmap(mUserImg);
                int userWidth = bitmapDrawCircle.getWidth();
                int userHeight = bitmapDrawCircle.getHeight();
                Matrix userMatrix = new Matrix();
                float userScaleWidth = ((float) (int) (mHeight / 21.5)) / userWidth;
                float userScaleHeight = ((float) (int) (mHeight / 21.5)) / userHeight;
                userMatrix.postScale(userScaleWidth, userScaleHeight);
                Bitmap userBitmap = Bitmap.createBitmap(bitmapDrawCircle, 0, 0, userWidth, userHeight, userMatrix, true);

                // Avatar x = 14 + 63 = 77 for unit 63.
                canvasUps.drawBitmap(userBitmap, (int) (mHeight / 21.5) / 8 * 2 + resizeBitmapBlack.getWidth(), resizeBitmapBlack.getWidth() / 6, null);
                canvasBlack.drawBitmap(userBitmap, (int) (mHeight / 21.5) / 8 * 2 + resizeBitmapWhite.getWidth(), resizeBitmapWhite.getWidth() / 6, null);
                canvasBlue.drawBitmap(userBitmap, (int) (mHeight / 21.5) / 8 * 2 + resizeBitmapWhite.getWidth(), resizeBitmapWhite.getWidth() / 6, null);
                canvasYellow.drawBitmap(userBitmap, (int) (mHeight / 21.5) / 8 * 2 + resizeBitmapBlack.getWidth(), resizeBitmapBlack.getWidth() / 6, null);

                Paint textBitmapUps = new Paint();
                textBitmapUps.setColor(Color.BLACK);
                textBitmapUps.setAntiAlias(true);//去除边缘锯齿
                textBitmapUps.setTextSize(mHeight / 27);
                textBitmapUps.setTypeface(typeFace);

                Paint textBitmapBlack = new Paint();
                textBitmapBlack.setColor(Color.WHITE);
                textBitmapBlack.setAntiAlias(true);//去除边缘锯齿
                textBitmapBlack.setTextSize(mHeight / 27);
                textBitmapBlack.setTypeface(typeFace);


                // Name x = 126 + 21 = 147, baseline 57 for unit 63.
                canvasUps.drawText(mName, resizeBitmapBlack.getWidth() * 2 + resizeBitmapBlack.getWidth() / 8 * 3, (int) (resizeBitmapBlack.getWidth() / 1.1), textBitmapUps);
                canvasBlack.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapWhite.getWidth() / 8 * 3, (int) (resizeBitmapWhite.getWidth() / 1.1), textBitmapBlack);
                canvasBlue.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapWhite.getWidth() / 8 * 3, (int) (resizeBitmapWhite.getWidth() / 1.1), textBitmapBlack);
                canvasYellow.drawText(mName, resizeBitmapBlack.getWidth() * 2 + resizeBitmapBlack.getWidth() / 8 * 3, (int) (resizeBitmapBlack.getWidth() / 1.1), textBitmapUps);

                resultBitmap = mTestBitmap;
            } else if ((mHeight - mWidth) >= 51) {
                // Portrait by 81 to 149 px. Example 1210 high and 1100 wide: text 44, unit 56,
                // badge 72 px tall.
                TextPaint textPaint = new TextPaint();
                textPaint.setTextSize(mHeight / 27);
                textPaint.setTypeface(typeFace);
                int mStringWidth = (int) textPaint.measureText(mName);

                mGrounp = 0.12;


                // For height 1210: 112 + 35 = 147 px before the name.
                int mStartTotal = (int) (mHeight / 21.5 * 2.0) + (int) (mHeight / 21.5) / 8 * 5;
                mTestBitmap = Bitmap.createBitmap(mStartTotal + mStringWidth, (int) (mHeight * mGrounp) / 2, Bitmap.Config.ARGB_8888);
                mTestBitmap.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlack = Bitmap.createBitmap(mStartTotal + mStringWidth, (int) (mHeight * mGrounp) / 2, Bitmap.Config.ARGB_8888);
                mMTestBitmapBlack.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlue = Bitmap.createBitmap(mStartTotal + mStringWidth, (int) (mHeight * mGrounp) / 2, Bitmap.Config.ARGB_8888);
                mMTestBitmapBlue.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapYellow = Bitmap.createBitmap(mStartTotal + mStringWidth, (int) (mHeight * mGrounp) / 2, Bitmap.Config.ARGB_8888);
                mMTestBitmapYellow.eraseColor(Color.parseColor("#FF0000"));

                Canvas canvasUps = new Canvas(mTestBitmap);
                Canvas canvasBlack = new Canvas(mMTestBitmapBlack);
                Canvas canvasBlue = new Canvas(mMTestBitmapBlue);
                Canvas canvasYellow = new Canvas(mMTestBitmapYellow);

                Paint paintCenterUps = new Paint();
                paintCenterUps.setColor(Color.WHITE);
                paintCenterUps.setStrokeWidth((int) (mHeight * mGrounp));

                Paint paintCenterBlack = new Paint();
                paintCenterBlack.setColor(Color.BLACK);
                paintCenterBlack.setStrokeWidth((int) (mHeight * mGrounp));

                Paint paintCenterBlue = new Paint();
                paintCenterBlue.setColor(Color.parseColor("#3490E9"));
                paintCenterBlue.setStrokeWidth((int) (mHeight * mGrounp));

                Paint paintCenterYellow = new Paint();
                paintCenterYellow.setColor(Color.parseColor("#F8E71C"));
                paintCenterYellow.setStrokeWidth((int) (mHeight * mGrounp));

                canvasUps.drawLine(0, 0, mStartTotal + mStringWidth, 0, paintCenterUps);
                canvasBlack.drawLine(0, 0, mStartTotal + mStringWidth, 0, paintCenterBlack);
                canvasBlue.drawLine(0, 0, mStartTotal + mStringWidth, 0, paintCenterBlue);
                canvasYellow.drawLine(0, 0, mStartTotal + mStringWidth, 0, paintCenterYellow);

                mWhiteTotal = mStartTotal + mStringWidth;

                Bitmap bitmapWhite = BitmapFactory.decodeResource(getResources(), R.mipmap.img_repost_edit_reposticon_white);
                int width = bitmapWhite.getWidth();
                int height = bitmapWhite.getHeight();
                Matrix matrix = new Matrix();
                float scaleWidth = ((float) (int) (mHeight / 21.5)) / width;
                float scaleHeight = ((float) (int) (mHeight / 21.5)) / height;
                matrix.postScale(scaleWidth, scaleHeight);
                Bitmap resizeBitmapWhite = Bitmap.createBitmap(bitmapWhite, 0, 0, width, height, matrix, true);

                Bitmap bitmapBlack = BitmapFactory.decodeResource(getResources(), R.mipmap.img_repost_edit_reposticon_black);
                int widthBlack = bitmapBlack.getWidth();
                int heightBlack = bitmapBlack.getHeight();
                Matrix matrixBlack = new Matrix();
                float scaleWidthBlack = ((float) (int) (mHeight / 21.5)) / widthBlack;
                float scaleHeightBlack = ((float) (int) (mHeight / 21.5)) / heightBlack;
                matrixBlack.postScale(scaleWidthBlack, scaleHeightBlack);
                Bitmap resizeBitmapBlack = Bitmap.createBitmap(bitmapBlack, 0, 0, widthBlack, heightBlack, matrixBlack, true);

                // Both icons are scaled to the same unit side, so either width gives the same
                // offset: (7, 9) for unit 56.
                canvasUps.drawBitmap(resizeBitmapBlack, resizeBitmapBlack.getWidth() / 8, resizeBitmapWhite.getWidth() / 6, null);
                canvasBlack.drawBitmap(resizeBitmapWhite, resizeBitmapWhite.getWidth() / 8, resizeBitmapWhite.getWidth() / 6, null);
                canvasBlue.drawBitmap(resizeBitmapWhite, resizeBitmapBlack.getWidth() / 8, resizeBitmapWhite.getWidth() / 6, null);
                canvasYellow.drawBitmap(resizeBitmapBlack, resizeBitmapWhite.getWidth() / 8, resizeBitmapWhite.getWidth() / 6, null);


                Bitmap bitmapDrawCircle = toRoundBitmap(mUserImg);
                int userWidth = bitmapDrawCircle.getWidth();
                int userHeight = bitmapDrawCircle.getHeight();
                Matrix userMatrix = new Matrix();
                float userScaleWidth = ((float) (int) (mHeight / 21.5)) / userWidth;
                float userScaleHeight = ((float) (int) (mHeight / 21.5)) / userHeight;
                userMatrix.postScale(userScaleWidth, userScaleHeight);
                Bitmap userBitmap = Bitmap.createBitmap(bitmapDrawCircle, 0, 0, userWidth, userHeight, userMatrix, true);

                // Avatar x = 14 + 56 = 70 for unit 56.
                canvasUps.drawBitmap(userBitmap, (int) (mHeight / 21.5) / 8 * 2 + resizeBitmapBlack.getWidth(), resizeBitmapBlack.getWidth() / 6, null);
                canvasBlack.drawBitmap(userBitmap, (int) (mHeight / 21.5) / 8 * 2 + resizeBitmapWhite.getWidth(), resizeBitmapWhite.getWidth() / 6, null);
                canvasBlue.drawBitmap(userBitmap, (int) (mHeight / 21.5) / 8 * 2 + resizeBitmapWhite.getWidth(), resizeBitmapWhite.getWidth() / 6, null);
                canvasYellow.drawBitmap(userBitmap, (int) (mHeight / 21.5) / 8 * 2 + resizeBitmapBlack.getWidth(), resizeBitmapBlack.getWidth() / 6, null);

                Paint textBitmapUps = new Paint();
                textBitmapUps.setColor(Color.BLACK);
                textBitmapUps.setAntiAlias(true);//去除边缘锯齿
                textBitmapUps.setTextSize(mHeight / 27);
                textBitmapUps.setTypeface(typeFace);

                Paint textBitmapBlack = new Paint();
                textBitmapBlack.setColor(Color.WHITE);
                textBitmapBlack.setAntiAlias(true);//去除边缘锯齿
                textBitmapBlack.setTextSize(mHeight / 27);
                textBitmapBlack.setTypeface(typeFace);

                // Name x = 112 + 21 = 133, baseline (int)(56/1.1) = 50 for unit 56.
                canvasUps.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapWhite.getWidth() / 8 * 3, (int) (resizeBitmapWhite.getWidth() / 1.1), textBitmapUps);
                canvasBlack.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapWhite.getWidth() / 8 * 3, (int) (resizeBitmapWhite.getWidth() / 1.1), textBitmapBlack);
                canvasBlue.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapWhite.getWidth() / 8 * 3, (int) (resizeBitmapWhite.getWidth() / 1.1), textBitmapBlack);
                canvasYellow.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapWhite.getWidth() / 8 * 3, (int) (resizeBitmapWhite.getWidth() / 1.1), textBitmapUps);

                resultBitmap = mTestBitmap;
            } else if (((mWidth - mHeight) <= 300) && ((mWidth - mHeight) >= 51)) {
                // Landscape by 81 to 300 px. Example 1350 wide and 1080 high: text 54, unit 72,
                // badge 91 px tall.
                TextPaint textPaint = new TextPaint();
                textPaint.setTextSize(mHeight / 20);
                textPaint.setTypeface(typeFace);
                int mStringWidth = (int) textPaint.measureText(mName);

                mGrounp = 0.17;


                // For height 1080: 144 + 45 = 189 px before the name.
                int mStartTotal = mHeight / 15 * 2 + mHeight / 15 / 8 * 5;
                mTestBitmap = Bitmap.createBitmap(mStartTotal + mStringWidth, (int) (mHeight * mGrounp) / 2, Bitmap.Config.ARGB_8888);
                mTestBitmap.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlack = Bitmap.createBitmap(mStartTotal + mStringWidth, (int) (mHeight * mGrounp) / 2, Bitmap.Config.ARGB_8888);
                mMTestBitmapBlack.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlue = Bitmap.createBitmap(mStartTotal + mStringWidth, (int) (mHeight * mGrounp) / 2, Bitmap.Config.ARGB_8888);
                mMTestBitmapBlue.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapYellow = Bitmap.createBitmap(mStartTotal + mStringWidth, (int) (mHeight * mGrounp) / 2, Bitmap.Config.ARGB_8888);
                mMTestBitmapYellow.eraseColor(Color.parseColor("#FF0000"));

                Canvas canvasUps = new Canvas(mTestBitmap);
                Canvas canvasBlack = new Canvas(mMTestBitmapBlack);
                Canvas canvasBlue = new Canvas(mMTestBitmapBlue);
                Canvas canvasYellow = new Canvas(mMTestBitmapYellow);

                Paint paintCenterUps = new Paint();
                paintCenterUps.setColor(Color.WHITE);
                paintCenterUps.setStrokeWidth((int) (mHeight * mGrounp));

                Paint paintCenterBlack = new Paint();
                paintCenterBlack.setColor(Color.BLACK);
                paintCenterBlack.setStrokeWidth((int) (mHeight * mGrounp));

                Paint paintCenterBlue = new Paint();
                paintCenterBlue.setColor(Color.parseColor("#3490E9"));
                paintCenterBlue.setStrokeWidth((int) (mHeight * mGrounp));

                Paint paintCenterYellow = new Paint();
                paintCenterYellow.setColor(Color.parseColor("#F8E71C"));
                paintCenterYellow.setStrokeWidth((int) (mHeight * mGrounp));

                canvasUps.drawLine(0, 0, mStartTotal + mStringWidth, 0, paintCenterUps);
                canvasBlack.drawLine(0, 0, mStartTotal + mStringWidth, 0, paintCenterBlack);
                canvasBlue.drawLine(0, 0, mStartTotal + mStringWidth, 0, paintCenterBlue);
                canvasYellow.drawLine(0, 0, mStartTotal + mStringWidth, 0, paintCenterYellow);

                mWhiteTotal = mStartTotal + mStringWidth;

                Bitmap bitmapWhite = BitmapFactory.decodeResource(getResources(), R.mipmap.img_repost_edit_reposticon_white);
                int width = bitmapWhite.getWidth();
                int height = bitmapWhite.getHeight();
                Matrix matrix = new Matrix();
                float scaleWidth = ((float) (mHeight / 15)) / width;
                float scaleHeight = ((float) (mHeight / 15)) / height;
                matrix.postScale(scaleWidth, scaleHeight);
                Bitmap resizeBitmapWhite = Bitmap.createBitmap(bitmapWhite, 0, 0, width, height, matrix, true);

                Bitmap bitmapBlack = BitmapFactory.decodeResource(getResources(), R.mipmap.img_repost_edit_reposticon_black);
                int widthBlack = bitmapBlack.getWidth();
                int heightBlack = bitmapBlack.getHeight();
                Matrix matrixBlack = new Matrix();
                float scaleWidthBlack = ((float) (mHeight / 15)) / widthBlack;
                float scaleHeightBlack = ((float) (mHeight / 15)) / heightBlack;
                matrixBlack.postScale(scaleWidthBlack, scaleHeightBlack);
                Bitmap resizeBitmapBlack = Bitmap.createBitmap(bitmapBlack, 0, 0, widthBlack, heightBlack, matrixBlack, true);

                // Icon y offset is unit/8 here: (9, 9) for unit 72.
                canvasUps.drawBitmap(resizeBitmapBlack, resizeBitmapBlack.getWidth() / 8, resizeBitmapBlack.getWidth() / 8, null);
                canvasBlack.drawBitmap(resizeBitmapWhite, resizeBitmapWhite.getWidth() / 8, resizeBitmapWhite.getWidth() / 8, null);
                canvasBlue.drawBitmap(resizeBitmapWhite, resizeBitmapWhite.getWidth() / 8, resizeBitmapWhite.getWidth() / 8, null);
                canvasYellow.drawBitmap(resizeBitmapBlack, resizeBitmapBlack.getWidth() / 8, resizeBitmapBlack.getWidth() / 8, null);


                Bitmap bitmapDrawCircle = toRoundBitmap(mUserImg);
                int userWidth = bitmapDrawCircle.getWidth();
                int userHeight = bitmapDrawCircle.getHeight();
                Matrix userMatrix = new Matrix();
                float userScaleWidth = ((float) (mHeight / 15)) / userWidth;
                float userScaleHeight = ((float) (mHeight / 15)) / userHeight;
                userMatrix.postScale(userScaleWidth, userScaleHeight);
                Bitmap userBitmap = Bitmap.createBitmap(bitmapDrawCircle, 0, 0, userWidth, userHeight, userMatrix, true);

                // Avatar x = 18 + 72 = 90 for unit 72.
                canvasUps.drawBitmap(userBitmap, mHeight / 15 / 8 * 2 + resizeBitmapBlack.getWidth(), resizeBitmapBlack.getWidth() / 8, null);
                canvasBlack.drawBitmap(userBitmap, mHeight / 15 / 8 * 2 + resizeBitmapWhite.getWidth(), resizeBitmapWhite.getWidth() / 8, null);
                canvasBlue.drawBitmap(userBitmap, mHeight / 15 / 8 * 2 + resizeBitmapWhite.getWidth(), resizeBitmapWhite.getWidth() / 8, null);
                canvasYellow.drawBitmap(userBitmap, mHeight / 15 / 8 * 2 + resizeBitmapBlack.getWidth(), resizeBitmapBlack.getWidth() / 8, null);

                Paint textBitmapUps = new Paint();
                textBitmapUps.setColor(Color.BLACK);
                textBitmapUps.setAntiAlias(true);//去除边缘锯齿
                textBitmapUps.setTextSize(mHeight / 20);
                textBitmapUps.setTypeface(typeFace);

                Paint textBitmapBlack = new Paint();
                textBitmapBlack.setColor(Color.WHITE);
                textBitmapBlack.setAntiAlias(true);//去除边缘锯齿
                textBitmapBlack.setTextSize(mHeight / 20);
                textBitmapBlack.setTypeface(typeFace);

                // Name x = 144 + 27 = 171, baseline 65 for unit 72.
                canvasUps.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapBlack.getWidth() / 8 * 3, (int) (resizeBitmapBlack.getWidth() / 1.1), textBitmapUps);
                canvasBlack.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapWhite.getWidth() / 8 * 3, (int) (resizeBitmapWhite.getWidth() / 1.1), textBitmapBlack);
                canvasBlue.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapWhite.getWidth() / 8 * 3, (int) (resizeBitmapWhite.getWidth() / 1.1), textBitmapBlack);
                canvasYellow.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapBlack.getWidth() / 8 * 3, (int) (resizeBitmapBlack.getWidth() / 1.1), textBitmapUps);

                resultBitmap = mTestBitmap;
            } else if ((mWidth - mHeight) >= 450) {
                // Landscape by 450 px or more. Example 1920x1080: text 72, unit 108, badge 129 px
                // tall.
                TextPaint textPaint = new TextPaint();
                textPaint.setTextSize(mHeight / 15);
                textPaint.setTypeface(typeFace);
                int mStringWidth = (int) textPaint.measureText(mName);

                mGrounp = 0.24;


                // For height 1080: 216 + 52 = 268 px before the name.
                int mStartTotal = mHeight / 10 * 2 + mHeight / 10 / 8 * 4;
                mTestBitmap = Bitmap.createBitmap(mStartTotal + mStringWidth, (int) (mHeight * mGrounp) / 2, Bitmap.Config.ARGB_8888);
                mTestBitmap.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlack = Bitmap.createBitmap(mStartTotal + mStringWidth, (int) (mHeight * mGrounp) / 2, Bitmap.Config.ARGB_8888);
                mMTestBitmapBlack.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlue = Bitmap.createBitmap(mStartTotal + mStringWidth, (int) (mHeight * mGrounp) / 2, Bitmap.Config.ARGB_8888);
                mMTestBitmapBlue.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapYellow = Bitmap.createBitmap(mStartTotal + mStringWidth, (int) (mHeight * mGrounp) / 2, Bitmap.Config.ARGB_8888);
                mMTestBitmapYellow.eraseColor(Color.parseColor("#FF0000"));

                Canvas canvasUps = new Canvas(mTestBitmap);
                Canvas canvasBlack = new Canvas(mMTestBitmapBlack);
                Canvas canvasBlue = new Canvas(mMTestBitmapBlue);
                Canvas canvasYellow = new Canvas(mMTestBitmapYellow);

                Paint paintCenterUps = new Paint();
                paintCenterUps.setColor(Color.WHITE);
                paintCenterUps.setStrokeWidth((int) (mHeight * mGrounp));

                Paint paintCenterBlack = new Paint();
                paintCenterBlack.setColor(Color.BLACK);
                paintCenterBlack.setStrokeWidth((int) (mHeight * mGrounp));

                Paint paintCenterBlue = new Paint();
                paintCenterBlue.setColor(Color.parseColor("#3490E9"));
                paintCenterBlue.setStrokeWidth((int) (mHeight * mGrounp));

                Paint paintCenterYellow = new Paint();
                paintCenterYellow.setColor(Color.parseColor("#F8E71C"));
                paintCenterYellow.setStrokeWidth((int) (mHeight * mGrounp));

                canvasUps.drawLine(0, 0, mStartTotal + mStringWidth, 0, paintCenterUps);
                canvasBlack.drawLine(0, 0, mStartTotal + mStringWidth, 0, paintCenterBlack);
                canvasBlue.drawLine(0, 0, mStartTotal + mStringWidth, 0, paintCenterBlue);
                canvasYellow.drawLine(0, 0, mStartTotal + mStringWidth, 0, paintCenterYellow);

                mWhiteTotal = mStartTotal + mStringWidth;

                Bitmap bitmapWhite = BitmapFactory.decodeResource(getResources(), R.mipmap.img_repost_edit_reposticon_white);
                int width = bitmapWhite.getWidth();
                int height = bitmapWhite.getHeight();
                Matrix matrix = new Matrix();
                float scaleWidth = ((float) (mHeight / 10)) / width;
                float scaleHeight = ((float) (mHeight / 10)) / height;
                matrix.postScale(scaleWidth, scaleHeight);
                Bitmap resizeBitmapWhite = Bitmap.createBitmap(bitmapWhite, 0, 0, width, height, matrix, true);

                Bitmap bitmapBlack = BitmapFactory.decodeResource(getResources(), R.mipmap.img_repost_edit_reposticon_black);
                int widthBlack = bitmapBlack.getWidth();
                int heightBlack = bitmapBlack.getHeight();
                Matrix matrixBlack = new Matrix();
                float scaleWidthBlack = ((float) (mHeight / 10)) / widthBlack;
                float scaleHeightBlack = ((float) (mHeight / 10)) / heightBlack;
                matrixBlack.postScale(scaleWidthBlack, scaleHeightBlack);
                Bitmap resizeBitmapBlack = Bitmap.createBitmap(bitmapBlack, 0, 0, widthBlack, heightBlack, matrixBlack, true);

                // Icon at (13, 10) for unit 108.
                canvasUps.drawBitmap(resizeBitmapBlack, resizeBitmapBlack.getWidth() / 8, resizeBitmapBlack.getWidth() / 10, null);
                canvasBlack.drawBitmap(resizeBitmapWhite, resizeBitmapWhite.getWidth() / 8, resizeBitmapWhite.getWidth() / 10, null);
                canvasBlue.drawBitmap(resizeBitmapWhite, resizeBitmapWhite.getWidth() / 8, resizeBitmapWhite.getWidth() / 10, null);
                canvasYellow.drawBitmap(resizeBitmapBlack, resizeBitmapBlack.getWidth() / 8, resizeBitmapBlack.getWidth() / 10, null);


                Bitmap bitmapDrawCircle = toRoundBitmap(mUserImg);
                int userWidth = bitmapDrawCircle.getWidth();
                int userHeight = bitmapDrawCircle.getHeight();
                Matrix userMatrix = new Matrix();
                float userScaleWidth = ((float) (mHeight / 10)) / userWidth;
                float userScaleHeight = ((float) (mHeight / 10)) / userHeight;
                userMatrix.postScale(userScaleWidth, userScaleHeight);
                Bitmap userBitmap = Bitmap.createBitmap(bitmapDrawCircle, 0, 0, userWidth, userHeight, userMatrix, true);

                // Avatar x = 26 + 108 = 134 for unit 108.
                canvasUps.drawBitmap(userBitmap, mHeight / 10 / 8 * 2 + resizeBitmapBlack.getWidth(), resizeBitmapBlack.getWidth() / 10, null);
                canvasBlack.drawBitmap(userBitmap, mHeight / 10 / 8 * 2 + resizeBitmapWhite.getWidth(), resizeBitmapWhite.getWidth() / 10, null);
                canvasBlue.drawBitmap(userBitmap, mHeight / 10 / 8 * 2 + resizeBitmapWhite.getWidth(), resizeBitmapWhite.getWidth() / 10, null);
                canvasYellow.drawBitmap(userBitmap, mHeight / 10 / 8 * 2 + resizeBitmapBlack.getWidth(), resizeBitmapBlack.getWidth() / 10, null);

                Paint textBitmapUps = new Paint();
                textBitmapUps.setColor(Color.BLACK);
                textBitmapUps.setAntiAlias(true);//去除边缘锯齿
                textBitmapUps.setTextSize(mHeight / 15);
                textBitmapUps.setTypeface(typeFace);

                Paint textBitmapBlack = new Paint();
                textBitmapBlack.setColor(Color.WHITE);
                textBitmapBlack.setAntiAlias(true);//去除边缘锯齿
                textBitmapBlack.setTextSize(mHeight / 15);
                textBitmapBlack.setTypeface(typeFace);

                // Name x = 216 + 39 = 255, baseline (int)(108/1.2) = 90 for unit 108.
                canvasUps.drawText(mName, resizeBitmapBlack.getWidth() * 2 + resizeBitmapBlack.getWidth() / 8 * 3, (int) (resizeBitmapBlack.getWidth() / 1.2), textBitmapUps);
                canvasBlack.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapWhite.getWidth() / 8 * 3, (int) (resizeBitmapWhite.getWidth() / 1.2), textBitmapBlack);
                canvasBlue.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapWhite.getWidth() / 8 * 3, (int) (resizeBitmapWhite.getWidth() / 1.2), textBitmapBlack);
                canvasYellow.drawText(mName, resizeBitmapBlack.getWidth() * 2 + resizeBitmapBlack.getWidth() / 8 * 3, (int) (resizeBitmapBlack.getWidth() / 1.2), textBitmapUps);

                resultBitmap = mTestBitmap;
            } else if ((mWidth - mHeight) >= 301) {
                // Landscape by 301 to 449 px; sizes are identical to the 450-or-more branch, such
                // as 268 + name by 129 for height 1080.
                TextPaint textPaint = new TextPaint();
                textPaint.setTextSize(mHeight / 15);
                textPaint.setTypeface(typeFace);
                int mStringWidth = (int) textPaint.measureText(mName);

                mGrounp = 0.24;


                int mStartTotal = mHeight / 10 * 2 + mHeight / 10 / 8 * 4;
                mTestBitmap = Bitmap.createBitmap(mStartTotal + mStringWidth, (int) (mHeight * mGrounp) / 2, Bitmap.Config.ARGB_8888);
                mTestBitmap.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlack = Bitmap.createBitmap(mStartTotal + mStringWidth, (int) (mHeight * mGrounp) / 2, Bitmap.Config.ARGB_8888);
                mMTestBitmapBlack.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlue = Bitmap.createBitmap(mStartTotal + mStringWidth, (int) (mHeight * mGrounp) / 2, Bitmap.Config.ARGB_8888);
                mMTestBitmapBlue.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapYellow = Bitmap.createBitmap(mStartTotal + mStringWidth, (int) (mHeight * mGrounp) / 2, Bitmap.Config.ARGB_8888);
                mMTestBitmapYellow.eraseColor(Color.parseColor("#FF0000"));

                Canvas canvasUps = new Canvas(mTestBitmap);
                Canvas canvasBlack = new Canvas(mMTestBitmapBlack);
                Canvas canvasBlue = new Canvas(mMTestBitmapBlue);
                Canvas canvasYellow = new Canvas(mMTestBitmapYellow);

                Paint paintCenterUps = new Paint();
                paintCenterUps.setColor(Color.WHITE);
                paintCenterUps.setStrokeWidth((int) (mHeight * mGrounp));

                Paint paintCenterBlack = new Paint();
                paintCenterBlack.setColor(Color.BLACK);
                paintCenterBlack.setStrokeWidth((int) (mHeight * mGrounp));

                Paint paintCenterBlue = new Paint();
                paintCenterBlue.setColor(Color.parseColor("#3490E9"));
                paintCenterBlue.setStrokeWidth((int) (mHeight * mGrounp));

                Paint paintCenterYellow = new Paint();
                paintCenterYellow.setColor(Color.parseColor("#F8E71C"));
                paintCenterYellow.setStrokeWidth((int) (mHeight * mGrounp));

                canvasUps.drawLine(0, 0, mStartTotal + mStringWidth, 0, paintCenterUps);
                canvasBlack.drawLine(0, 0, mStartTotal + mStringWidth, 0, paintCenterBlack);
                canvasBlue.drawLine(0, 0, mStartTotal + mStringWidth, 0, paintCenterBlue);
                canvasYellow.drawLine(0, 0, mStartTotal + mStringWidth, 0, paintCenterYellow);

                mWhiteTotal = mStartTotal + mStringWidth;

                Bitmap bitmapWhite = BitmapFactory.decodeResource(getResources(), R.mipmap.img_repost_edit_reposticon_white);
                int width = bitmapWhite.getWidth();
                int height = bitmapWhite.getHeight();
                Matrix matrix = new Matrix();
                float scaleWidth = ((float) (mHeight / 10)) / width;
                float scaleHeight = ((float) (mHeight / 10)) / height;
                matrix.postScale(scaleWidth, scaleHeight);
                Bitmap resizeBitmapWhite = Bitmap.createBitmap(bitmapWhite, 0, 0, width, height, matrix, true);

                Bitmap bitmapBlack = BitmapFactory.decodeResource(getResources(), R.mipmap.img_repost_edit_reposticon_black);
                int widthBlack = bitmapBlack.getWidth();
                int heightBlack = bitmapBlack.getHeight();
                Matrix matrixBlack = new Matrix();
                float scaleWidthBlack = ((float) (mHeight / 10)) / widthBlack;
                float scaleHeightBlack = ((float) (mHeight / 10)) / heightBlack;
                matrixBlack.postScale(scaleWidthBlack, scaleHeightBlack);
                Bitmap resizeBitmapBlack = Bitmap.createBitmap(bitmapBlack, 0, 0, widthBlack, heightBlack, matrixBlack, true);

                canvasUps.drawBitmap(resizeBitmapBlack, resizeBitmapBlack.getWidth() / 8, resizeBitmapBlack.getWidth() / 10, null);
                canvasBlack.drawBitmap(resizeBitmapWhite, resizeBitmapWhite.getWidth() / 8, resizeBitmapWhite.getWidth() / 10, null);
                canvasBlue.drawBitmap(resizeBitmapWhite, resizeBitmapWhite.getWidth() / 8, resizeBitmapWhite.getWidth() / 10, null);
                canvasYellow.drawBitmap(resizeBitmapBlack, resizeBitmapBlack.getWidth() / 8, resizeBitmapBlack.getWidth() / 10, null);


                Bitmap bitmapDrawCircle = toRoundBitmap(mUserImg);
                int userWidth = bitmapDrawCircle.getWidth();
                int userHeight = bitmapDrawCircle.getHeight();
                Matrix userMatrix = new Matrix();
                float userScaleWidth = ((float) (mHeight / 10)) / userWidth;
                float userScaleHeight = ((float) (mHeight / 10)) / userHeight;
                userMatrix.postScale(userScaleWidth, userScaleHeight);
                Bitmap userBitmap = Bitmap.createBitmap(bitmapDrawCircle, 0, 0, userWidth, userHeight, userMatrix, true);

                canvasUps.drawBitmap(userBitmap, mHeight / 10 / 8 * 2 + resizeBitmapBlack.getWidth(), resizeBitmapBlack.getWidth() / 10, null);
                canvasBlack.drawBitmap(userBitmap, mHeight / 10 / 8 * 2 + resizeBitmapWhite.getWidth(), resizeBitmapWhite.getWidth() / 10, null);
                canvasBlue.drawBitmap(userBitmap, mHeight / 10 / 8 * 2 + resizeBitmapWhite.getWidth(), resizeBitmapWhite.getWidth() / 10, null);
                canvasYellow.drawBitmap(userBitmap, mHeight / 10 / 8 * 2 + resizeBitmapBlack.getWidth(), resizeBitmapBlack.getWidth() / 10, null);

                Paint textBitmapUps = new Paint();
                textBitmapUps.setColor(Color.BLACK);
                textBitmapUps.setAntiAlias(true);//去除边缘锯齿
                textBitmapUps.setTextSize(mHeight / 15);
                textBitmapUps.setTypeface(typeFace);

                Paint textBitmapBlack = new Paint();
                textBitmapBlack.setColor(Color.WHITE);
                textBitmapBlack.setAntiAlias(true);//去除边缘锯齿
                textBitmapBlack.setTextSize(mHeight / 15);
                textBitmapBlack.setTypeface(typeFace);

                canvasUps.drawText(mName, resizeBitmapBlack.getWidth() * 2 + resizeBitmapBlack.getWidth() / 8 * 3, (int) (resizeBitmapBlack.getWidth() / 1.2), textBitmapUps);
                canvasBlack.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapWhite.getWidth() / 8 * 3, (int) (resizeBitmapWhite.getWidth() / 1.2), textBitmapBlack);
                canvasBlue.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapWhite.getWidth() / 8 * 3, (int) (resizeBitmapWhite.getWidth() / 1.2), textBitmapBlack);
                canvasYellow.drawText(mName, resizeBitmapBlack.getWidth() * 2 + resizeBitmapBlack.getWidth() / 8 * 3, (int) (resizeBitmapBlack.getWidth() / 1.2), textBitmapUps);

                resultBitmap = mTestBitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the photo; onCreate ignores the value. An exception is only logged, leaving
        // fields set before it changed and the rest as they were.
        return mBitmap;
    }

    /**
     * Crops the largest square and masks it to a circle. A portrait or square input keeps its top
     * square; a landscape input keeps the centred square. Example: 300x200 gives clip 50, source
     * (50, 0, 250, 200), and a 200x200 output with radius 100.
     */
    public Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        if (width <= height) {
            // Integer halving before conversion to float: width 201 gives radius 100.
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            // height is set equal to width so the output bitmap created below is square.
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            // Integer halving: 301x200 gives clip 50, so the source spans 50..251, 201 px drawn
            // into 200.
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            // width is set equal to height so the output is square in this branch too.
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }
        //output result
        Bitmap output = Bitmap
                .createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Everything outside the circle stays transparent on this canvas.
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top,
                (int) right, (int) bottom);//need to draw background picture (Source)
        final Rect dst = new Rect((int) dst_left, (int) dst_top,
                (int) dst_right, (int) dst_bottom);//dested picture. this is drawed.
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);
        //clear the canvas to transparent
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // The opaque circle is only a mask; its colour is replaced by the bitmap drawn with SRC_IN
        // next.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps source pixels only where the mask is opaque, giving a round avatar with
        // transparent corners.
        paint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }




    /**
     * Draws bmp1 stretched to mWidth x mHeight, then the badge in the bottom-right corner. The
     * slot is mWhiteTotal wide and (int)(mHeight * mGrounp) / 2 tall, the size the builder used,
     * so the badge is not rescaled as long as both fields come from the same build.
     */
    private Bitmap mergeBitmapRightBottom(Bitmap bmp1, Bitmap bmp2) {
        Bitmap resultBitmap
                = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(resultBitmap);
        Rect srcRect = new Rect(0, 0, bmp1.getWidth(), bmp1.getHeight());
        Rect dstRect = new Rect(0, 0, mWidth, mHeight);
        canvas.drawBitmap(bmp1, srcRect, dstRect, null);
        // Example: height 1080 with a 75 px bar gives a top edge of 1005.
        int startHeight = mHeight - (int) (mHeight * mGrounp) / 2;
        Rect srcRect2 = new Rect(0, 0, bmp2.getWidth(), bmp2.getHeight());
        // Example: width 1080 and a 300 px badge put the left edge at 780.
        Rect dstRect2 = new Rect(mWidth - mWhiteTotal, startHeight, mWidth, mHeight);
        canvas.drawBitmap(bmp2, srcRect2, dstRect2, null);
        return resultBitmap;
    }

    /**
     * Centres bmp2 horizontally, with its bottom edge half a badge height above the image bottom.
     * This slot is sized from bmp2 itself. Example with 1080x1080 and a 300x75 badge: x 390..690,
     * y from 1080 - 112 = 968 to 1080 - 37 = 1043.
     */
    private Bitmap mergeBitmapCenterBottom(Bitmap bmp1, Bitmap bmp2) {
        Bitmap resultBitmap
                = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(resultBitmap);
        Rect srcRect = new Rect(0, 0, bmp1.getWidth(), bmp1.getHeight());
        Rect dstRect = new Rect(0, 0, mWidth, mHeight);
        canvas.drawBitmap(bmp1, srcRect, dstRect, null);
        // Integer halves: an odd width of 301 gives a 300 px slot, squeezing the badge by one
        // pixel.
        int left = mWidth / 2 - bmp2.getWidth() / 2;
        int right = mWidth / 2 + bmp2.getWidth() / 2;
        int top = mHeight - (int) (bmp2.getHeight() * 1.5);
        int bottom = mHeight - (int) (bmp2.getHeight() * 0.5);
        Rect srcRect2 = new Rect(0, 0, bmp2.getWidth(), bmp2.getHeight());
        Rect dstRect2 = new Rect(left, top, right, bottom);
        canvas.drawBitmap(bmp2, srcRect2, dstRect2, null);
        return resultBitmap;
    }

    /**
     * Mirror of the centre-bottom layout: the slot starts half a badge height below the top, y
     * 37..112 for a 75 px badge. top1 and bottom1 hold the horizontal bounds, 390 and 690 for the
     * same example.
     */
    private Bitmap mergeBitmapCenterTop(Bitmap bmp1, Bitmap bmp2) {
        Bitmap resultBitmap
                = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(resultBitmap);
        Rect srcRect = new Rect(0, 0, bmp1.getWidth(), bmp1.getHeight());
        Rect dstRect = new Rect(0, 0, mWidth, mHeight);
        canvas.drawBitmap(bmp1, srcRect, dstRect, null);
        int left = mHeight - (int) (mHeight * mGrounp) / 2;
        int top1 = mWidth / 2 - bmp2.getWidth() / 2;
        int bottom1 = mWidth / 2 + bmp2.getWidth() / 2;
        int top = (int) (bmp2.getHeight() * 0.5);
        int bottom = (int) (bmp2.getHeight() * 1.5);
        Rect srcRect2 = new Rect(0, 0, bmp2.getWidth(), bmp2.getHeight());
        Rect dstRect2 = new Rect(top1, top, bottom1, bottom);
        canvas.drawBitmap(bmp2, srcRect2, dstRect2, null);
        return resultBitmap;
    }



    /**
     * Top-right slot: x from mWidth - mWhiteTotal to mWidth, y from 0 to the bar height, so
     * 780..1080 by 0..75 for a 300 px badge on 1080.
     */
    private Bitmap mergeBitmapRightTop(Bitmap bmp1, Bitmap bmp2) {
        Bitmap resultBitmap
                = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(resultBitmap);
        Rect srcRect = new Rect(0, 0, bmp1.getWidth(), bmp1.getHeight());
        Rect dstRect = new Rect(0, 0, mWidth, mHeight);
        canvas.drawBitmap(bmp1, srcRect, dstRect, null);
        Rect srcRect1 = new Rect(0, 0, bmp2.getWidth(), bmp2.getHeight());
        Rect dstRect1 = new Rect(mWidth - mWhiteTotal, 0, mWidth, (int) (mHeight * mGrounp) / 2);
        canvas.drawBitmap(bmp2, srcRect1, dstRect1, null);
        return resultBitmap;
    }

    /**
     * Bottom-left slot: x 0..mWhiteTotal, y from mHeight minus the bar height down to mHeight. The
     * variable left holds that top edge, 1005 for 1080.
     */
    private Bitmap mergeBitmapLeftBottom(Bitmap bmp1, Bitmap bmp2) {
        Bitmap resultBitmap
                = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(resultBitmap);
        Rect srcRect = new Rect(0, 0, bmp1.getWidth(), bmp1.getHeight());
        Rect dstRect = new Rect(0, 0, mWidth, mHeight);
        canvas.drawBitmap(bmp1, srcRect, dstRect, null);
        int left = mHeight - (int) (mHeight * mGrounp) / 2;
        Rect srcRect2 = new Rect(0, 0, bmp2.getWidth(), bmp2.getHeight());
        Rect dstRect2 = new Rect(0, left, mWhiteTotal, mHeight);
        canvas.drawBitmap(bmp2, srcRect2, dstRect2, null);
        return resultBitmap;
    }


    /**
     * Top-left slot: x 0..mWhiteTotal and y 0 to the bar height, 0..75 for 1080.
     */
    private Bitmap mergeBitmapLeftTop(Bitmap bmp1, Bitmap bmp2) {
        Bitmap resultBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(resultBitmap);
        Rect srcRect = new Rect(0, 0, bmp1.getWidth(), bmp1.getHeight());
        Rect dstRect = new Rect(0, 0, mWidth, mHeight);
        canvas.drawBitmap(bmp1, srcRect, dstRect, null);
        Rect srcRect2 = new Rect(0, 0, bmp2.getWidth(), bmp2.getHeight());
        Rect dstRect2 = new Rect(0, 0, mWhiteTotal, (int) (mHeight * mGrounp) / 2);
        canvas.drawBitmap(bmp2, srcRect2, dstRect2, null);
        return resultBitmap;
    }

    /**
     * 圆角图片
     * @param bitmap 原图Bitmap
     * @param pixels 圆角半径
     * @param corners 要改成圆角的边(1-左上,2-右上,3-左下,4-右下)
     * @return 处理后的Bitmap
     */
    public static Bitmap fillet(Bitmap bitmap, int pixels, int corners) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The mask and the result share one ARGB_8888 bitmap the size of the input.
            Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            canvas.drawARGB(0, 0, 0, 0);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(0xff000000);
            RectF rect = new RectF(0, 0, width, height);
            // First rounds all four corners. The blocks below square off every corner except the
            // one numbered by corners; any value outside 1 to 4 squares off all four.
            canvas.drawRoundRect(rect, pixels, pixels, paint);
            // 左上角普通角
            if (corners != 1) {
                // Skipped for corners 1, leaving the top-left corner rounded, as the right-bottom
                // handlers request.
                clipTopLeft(canvas, paint, pixels, width, height);
            }
            // 右上角普通角
            if (corners != 2) {
                // Skipped for corners 2, leaving the top-right corner rounded for bottom-left
                // placement.
                clipTopRight(canvas, paint, pixels, width, height);
            }
            // 左下角普通角
            if (corners != 3) {
                // Skipped for corners 3, leaving the bottom-left corner rounded for top-right
                // placement.
                clipBottomLeft(canvas, paint, pixels, width, height);
            }
            // 右下角普通角
            if (corners != 4) {
                // Skipped for corners 4, leaving the bottom-right corner rounded for top-left
                // placement.
                clipBottomRight(canvas, paint, pixels, width, height);
            }
            // SRC_IN paints the input only where the mask is opaque, so the one rounded corner
            // turns transparent. Example: a 300x75 badge with pixels 6 and corners 1 loses only a
            // 6 px arc at its top-left.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            Rect src = new Rect(0, 0, width, height);
            Rect dst = src;
            canvas.drawBitmap(bitmap, src, dst, paint);
            return resultBitmap;
        } catch (Exception e) {
            // Any failure returns the input unchanged. A null input throws on getWidth and comes
            // back as null.
            return bitmap;
        }
    }

    /**
     * 圆角图片
     * @param bitmap 原图Bitmap
     * @param pixels 圆角半径
     * @param corners 要改成圆角的边(1-左上,2-右上,3-左下,4-右下)
     * @return 处理后的Bitmap
     */
    public static Bitmap fillet2(Bitmap bitmap, int pixels, int corners) {
        // Same steps as fillet, with the same corner numbering and the same fallback of returning
        // the input on failure.
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            canvas.drawARGB(0, 0, 0, 0);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(0xff000000);
            RectF rect = new RectF(0, 0, width, height);
            canvas.drawRoundRect(rect, pixels, pixels, paint);
			// 左上角普通角
            if (corners != 1) {
                clipTopLeft(canvas, paint, pixels, width, height);
            }
			// 右上角普通角
            if (corners != 2) {
                clipTopRight(canvas, paint, pixels, width, height);
            }
			// 左下角普通角
            if (corners != 3) {
                clipBottomLeft(canvas, paint, pixels, width, height);
            }
			// 右下角普通角
            if (corners != 4) {
                clipBottomRight(canvas, paint, pixels, width, height);
            }
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            Rect src = new Rect(0, 0, width, height);
            Rect dst = src;
            canvas.drawBitmap(bitmap, src, dst, paint);
            return resultBitmap;
        } catch (Exception e) {
            return bitmap;
        }
    }


    /**
     * 画矩形
     * @param canvas 画布
     * @param paint 画笔
     * @param pixels x、y轴方向移动距离
     * @param width 图片宽
     * @param height 图片高
     */
    private static void clipTopLeft(Canvas canvas, Paint paint, int pixels, int width, int height) {
        // Paints a pixels x pixels square in the mask colour over the rounded top-left arc, making
        // that corner square again: 0..6 on both axes for pixels 6.
        Rect block = new Rect(0, 0, pixels, pixels);
        canvas.drawRect(block, paint);
    }

    /**
     * 画矩形
     * @param canvas 画布
     * @param paint 画笔
     * @param pixels x、y轴方向移动距离
     * @param width 图片宽
     * @param height 图片高
     */
    private static void clipTopRight(Canvas canvas, Paint paint, int pixels, int width, int height) {
        // Top-right square: for width 300 and pixels 6 it covers x 294..300 and y 0..6.
        Rect block = new Rect(width - pixels, 0, width, pixels);
        canvas.drawRect(block, paint);
    }

    /**
     * 画矩形
     * @param canvas 画布
     * @param paint 画笔
     * @param pixels x、y轴方向移动距离
     * @param width 图片宽
     * @param height 图片高
     */
    private static void clipBottomLeft(Canvas canvas, Paint paint, int pixels, int width,
                                       int height) {
        // Bottom-left square: for height 75 and pixels 6 it covers x 0..6 and y 69..75.
        Rect block = new Rect(0, height - pixels, pixels, height);
        canvas.drawRect(block, paint);
    }

    /**
     * 画矩形
     * @param canvas 画布
     * @param paint 画笔
     * @param pixels x、y轴方向移动距离
     * @param width 图片宽
     * @param height 图片高
     */
    private static void clipBottomRight(Canvas canvas, Paint paint, int pixels, int width,
                                        int height) {
        // Bottom-right square: for a 300x75 bitmap and pixels 6 it covers x 294..300 and y 69..75.
        Rect block = new Rect(width - pixels, height - pixels, width, height);
        canvas.drawRect(block, paint);
    }
}
