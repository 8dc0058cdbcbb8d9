package photo.save.repost.free.RepostActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.view.View;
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
import java.io.File;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import photo.save.repost.free.R;
import photo.save.repost.free.base.BaseFragment;
import photo.save.repost.free.common.DestroyActivity;
import photo.save.repost.free.common.MyView.CircleProgressBar.CircleProgressBar;
import photo.save.repost.free.common.MyView.TextView.JumpingBeans;

public class RepostActivity extends Activity{
    private ImageView mIv;
    private RadioButton mNulleBack;
    private ImageView mWhiteBack;
    private LinearLayout mLlColor4;
    private LinearLayout mLlColor3;
    private LinearLayout mLlColor2;
    private LinearLayout mLlColor1;
    /**
     * Static, so it refers to the button of the most recently created instance; each onCreate
     * overwrites it.
     */
    public static ImageButton mRepost;
    private ImageButton mClose;
    private RelativeLayout mRlRepost;
    private ImageView mIvRepost;
    private ImageView mRepostBackgrounp;
    private Button mBtNotShow;
    private Button mBtOK;
    private Bitmap mBitmap;
    private Bitmap mFillet;
    private String mName;
    private int mHeight;
    private int mWidth;
    private double mGrounp;
    private int mWhiteTotal;
    private int mResult = 1;
    private boolean colorFlag = true;
    private String intentUserImg;
    private ImageView mColor1;
    private ImageView mColor2;
    private ImageView mColor3;
    private ImageView mColor4;
    private String userContent;
    private TextView mTv_paste;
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
    private String mSavePath;
    private Bitmap videoBitmap;
    private String mRete;
    private JumpingBeans jumpingBeans1;
    private JumpingBeans jumpingBeans2;
    private String mVideoWitheRepost;
    private boolean mColor = true;
    private String Videowithe;
    private String VideoHeight;
    private Bitmap repostBitmap;
    private ImageView mIvTest;
    private Bitmap mTestBitmap;
    private int colorStatus=0;
    private boolean mCenterColorFlag=false;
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
    private Bitmap resultBitmap;
    private long starttime=0;
    private TextView tvContent;
    private LinearLayout llText;
    /**
     * Message codes for the handler below. MSG_PROGRESS carries its value in arg1.
     */
    private static final int MSG_BEGIN = 101;
    private static final int MSG_PROGRESS = 102;
    private static final int MSG_FINISH = 103;
    /**
     * Created while the activity is constructed, so messages are handled on the main thread and
     * may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_BEGIN:
                    starttime=System.currentTimeMillis();
                    break;
                case MSG_PROGRESS:
                    int i = msg.arg1;
                    // Progress in arg1 fills the first bar until it reaches its max; after that
                    // the second bar shows the remainder. For example, with maxes 7 and 30 and i =
                    // 20, the second bar gets 20 - 7 = 13. Values outside 0..999 are ignored.
                    if (customProgress1.getMax() != customProgress1.getProgress()) {
                        if (i >= 0 && i < 1000){
                            customProgress1.setProgress(i);
                        }
                    }else {
                        customProgress1.setVisibility(View.GONE);
                        customProgress2.setVisibility(View.VISIBLE);
                        mIVideoPreparedIcon.setVisibility(View.VISIBLE);
                        mVideoPreparing.setText("Prepared");
                        mVideoCompositing.setVisibility(View.VISIBLE);
                        // Once the second bar is full, further progress messages change nothing
                        // here.
                        if(customProgress2.getProgress()!=customProgress2.getMax()) {
                            if (i >= 0 && i < 1000){
                                customProgress2.setProgress(i-customProgress1.getProgress());
                            }
                        }
                    }
                    break;
                case MSG_FINISH:
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData mClipData;
                    // The caption is always copied; any user text is added after a dotted
                    // separator line.
                    if (userContent== null) {
                        System.out.println("走的方法1");
                        mClipData = ClipData.newPlainText("Label", "#Repost @"+mName+"\nMade by @Image.Downloader\n");
                    }else {
                        System.out.println("走的方法2");
                        mClipData = ClipData.newPlainText("Label", "#Repost @"+mName+"\nMade by @Image.Downloader\n"+ "· · ·\n" + userContent);
                    }
                    cm.setPrimaryClip(mClipData);
                    mRlVideoRepost.setVisibility(View.GONE);
                    // The FileProvider authority is the package name, so the provider must be
                    // declared with exactly that authority. The file is the one named by
                    // mSavePath.
                    Uri uri = FileProvider.getUriForFile(BaseFragment.mContext, BaseFragment.mContext.getPackageName(), new File(mSavePath));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Pins the send intent to one named share activity and still wraps it in a
                    // chooser. The activity finishes right after launching it.
                    shareIntent.setClassName("com.instagram.android", "com.instagram.share.handleractivity.ShareHandlerActivity");
                    startActivity(Intent.createChooser(shareIntent, "Repost"));
                    finish();
                    break;
            }
        }
    };

    private int imageIndex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repost_edit);
        initView();

        DestroyActivity.addDestoryActivity(this,"RepostActivity");
        Intent intent = getIntent();//接收传递过来的值
        mName = intent.getStringExtra("accountNumber");//取得用户名
        try {
            // Cuts the name at the last underscore. With no underscore, substring(0, -1) throws
            // and is caught, so mName keeps its full value.
            mName = mName.substring(0,mName.lastIndexOf("_"));//对“_后面的数字进行截取”
        }catch (Exception e){
            e.printStackTrace();
        }
        mImgPath = intent.getStringExtra("imgPath");//某个用户某张图片的地址
        intentUserImg = intent.getStringExtra("userImg");//取得用户图片的地址
        System.out.println("repost页面的头像地址："+intentUserImg);
        userContent = intent.getStringExtra("userContent");
        //jpg与视频两种情况，设置layout的显示
        String type = mImgPath.substring(mImgPath.lastIndexOf(".") + 1);
        if ( "jpg".equals(type)){
            mIv.setVisibility(View.VISIBLE);
            mVideoLayout.setVisibility(View.GONE);
            pathTOoBitmap();
            mTv_paste.setText("#Repost @"+mName);//头像下方说明文字
            if (userContent!=null){
                LinearLayout ll= (LinearLayout) findViewById(R.id.ll_text);
                // Layout params take raw pixels, not dp. The height is set before the first layout
                // pass, so no extra layout request is made.
                ll.getLayoutParams().height=150;
                tvContent.setText("· · · \n" + userContent);
            }else {
                tvContent.setVisibility(View.GONE);
            }
            initData();
            // performClick only runs a listener that is already attached, so the listener setup
            // must come before this line.
            mLeftBottom.performClick();//一进来图片默认选择左下角
        }else{
            // Any failure here, such as a missing width or height making Integer.valueOf throw, is
            // only printed, and the rest of the video setup is skipped.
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
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                retr.setDataSource(mImgPath);
                // Videowithe holds the frame height and VideoHeight holds the frame width. The
                // call below passes them in that order.
                Videowithe = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 获取视频帧高
                VideoHeight = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// 获取视频帧宽
                videoBitmap = retr.getFrameAtTime();//获取到关键帧
                mVideoImg.setImageBitmap(videoBitmap);//设置封面
                mRete =retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);//获取视频码率
                String time =retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//获取视频时长
                // The extracted values are already held as strings and a bitmap, so the retriever
                // can be released before they are used.
                retr.release();//必须释放
                // With no duration, nothing else is set up: no save path, no default corner and no
                // play listener.
                if (time!= null){//获取到的视频时长不为空
                    // Duration comes in milliseconds and is truncated to whole seconds, so 1999 ms
                    // gives 1.
                    int timePb = Integer.valueOf(time)/1000;  //精确到s
                    videoInitData();
                    videoPathTOoBitmap(videoBitmap,Integer.valueOf(Videowithe),Integer.valueOf(VideoHeight));
                    // onCreate already runs on the main thread, so this post delays setMax until
                    // after onCreate returns.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            double t1 = timePb * 0.2;
                            double t2 = timePb* 0.8;
                            // Rounds to two significant digits, not to whole seconds. For 37 s, t1
                            // = 7.4 gives 7 and t2 = 29.6 gives 30. For 617 s, t2 = 493.6 gives
                            // 490. So for long clips the second bar's max can be far from 80% of
                            // the duration.
                            int preparingTime = (int) new BigDecimal(String.valueOf(t1)).round(new MathContext(2, RoundingMode.HALF_UP)).doubleValue();
                            int compositingTime = (int) new BigDecimal(String.valueOf(t2)).round(new MathContext(2, RoundingMode.HALF_UP)).doubleValue();
                            customProgress1.setMax(preparingTime);//设置第一个进度条长度
                            customProgress2.setMax(compositingTime);//设置第二个进度条长度
                        }
                    });
                    String s = "/repostBitmap";
                    long timeMillis = System.currentTimeMillis();
                    // Timestamped name, so each repost writes its own file under /repostBitmap in
                    // external storage. The finish message shares this same path.
                    mSavePath=Environment.getExternalStorageDirectory().getAbsolutePath() + s + "/"+timeMillis+".mp4";
                    // Same default corner as the image branch, applied after videoInitData.
                    mLeftBottom.performClick();//一进来图片默认选择左下角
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
                    // When playback ends, the play button and cover frame come back, so the clip
                    // can be played again.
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
        // Starts the first bar at zero so the first progress messages fill it from the start.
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




}
