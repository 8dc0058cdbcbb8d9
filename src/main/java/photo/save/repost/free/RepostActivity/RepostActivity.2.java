package photo.save.repost.free.RepostActivity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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

import photo.save.repost.free.MainActivity;
import photo.save.repost.free.R;
import photo.save.repost.free.base.BaseFragment;
import photo.save.repost.free.base.StaticUtils;
import photo.save.repost.free.common.MyView.TextView.JumpingBeans;
import photo.save.repost.free.ffmpeg.FFmpegUtil;

public class RepostActivity extends Activity {
    private VideoView mVideo;
    private ImageButton mPlayer;
    private ImageView mIvTest;
    private ImageView mVideoImg;
    private TextView mVideoPreparing;
    private TextView mVideoCompositing;

    private RelativeLayout mRlVideoRepost;
    private RelativeLayout mRlRepost;
    private ImageView mIvRepost;
    private Button mBtNotShow;
    private Button mBtOK;
    private RadioButton mLeftTop;
    private RadioButton mLeftBottom;
    private RadioButton mRightTop;
    private RadioButton mRightBottom;
    private RadioButton mNulleBack;

    public static ImageButton mRepost;
    private ImageButton mClose;

    private ImageView mColor1;
    private ImageView mColor2;
    private ImageView mColor3;
    private ImageView mColor4;
    private LinearLayout mLlColor1;
    private LinearLayout mLlColor2;
    private LinearLayout mLlColor3;
    private LinearLayout mLlColor4;
    private ImageView mWhiteBack;
    private ImageView mRepostBackgrounp;
    private Bitmap mTestBitmap,mBitmap;
    private Bitmap mMTestBitmapBlue,mMTestBitmapYellow,mMTestBitmapBlack;
    private Bitmap mFillet;
    private Bitmap resultBitmap;
    private int mWidth;
    private int mHeight;
    private String mImgPath;
    private Bitmap repostBitmap,videoBitmap;
    private String mSavePath;
    private String mName;
    private String mRete;
    private String mVideoWitheRepost;
    // 0: no watermark, 1: left bottom, 2: left top, 3: right bottom, 4: right top
    private int mResult = 1;
    private boolean colorFlag = true;

    private String userContent;
    private JumpingBeans jumpingBeans1,jumpingBeans2;
    /**
     * Wires every control of the repost screen: the background color palette, the badge corner
     * choice, the preview dialog, and the confirm action. That action either shares the file as is
     * or starts FFmpeg compositing.
     */
    private void videoInitData(){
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
        mWhiteBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // colorFlag true means the palette is closed and this tap opens it; false means it
                // is open and this tap closes it. Each color tap also closes the palette and sets
                // the flag to true, keeping the two in step.
                if (colorFlag){
                    // ConstantState equality holds when both drawables come from the same
                    // resource. The palette entry matching the current background therefore stays
                    // hidden, and only the other colors are offered.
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


        mRepost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The first line of showInfo.txt is the "don't show again" switch. "notShow"
                    // skips the preview dialog and goes straight to the confirm action. A missing
                    // or empty file leaves status null, and the dialog is shown.
                    File file1 = new File(MainActivity.mFilesDir, "showInfo.txt");
                    String status = null;
                    if (file1.exists()){
                        if (file1.length() > 0){
                            FileInputStream fis = new FileInputStream(file1);
                            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
                            status = br.readLine();
                        }
                    }
                    if ("notShow".equals(status)){
                        mBtOK.performClick();
                    }else {
                        mRlRepost.setVisibility(View.VISIBLE);
                        AnimationSet aset = new AnimationSet(true);
                        AlphaAnimation aa = new AlphaAnimation(0, +1.0f);
                        aa.setDuration(250);
                        aset.addAnimation(aa);
                        mRlRepost.startAnimation(aset);

                        // Code 0 previews videoBitmap; every corner code previews the badged photo
                        // built by the most recent position tap.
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

        mBtNotShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    File file = new File(MainActivity.mFilesDir, "showInfo.txt");
                    FileOutputStream fos = new FileOutputStream(file);
                    // The file is overwritten and no newline is added, so readLine in the repost
                    // handler returns exactly "notShow".
                    fos.write("notShow".getBytes());
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mBtOK.performClick();
            }
        });

        mRightBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mResult = 3;
                    if (mBitmap == null){
                        // mBitmap is decoded once and then reused by all four corners; the copy is
                        // a mutable ARGB_8888 bitmap. If the file cannot be decoded, decodeFile
                        // returns null, and the resulting exception closes the activity through
                        // the catch below.
                        mBitmap = BitmapFactory.decodeFile(mImgPath).copy(Bitmap.Config.ARGB_8888,true);
                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        BitmapFactory.decodeFile(mImgPath, options);
                    }
                    // The fillet is rebuilt from resultBitmap on every tap, so the background
                    // color in effect at tap time is used. Its last argument has its own
                    // numbering, not mResult's: right bottom 1, left bottom 2, right top 3, left
                    // top 4.
                    mFillet = fillet(resultBitmap,6,1);
                    repostBitmap = mergeBitmapRightBottom(mBitmap,mFillet);

                    //视频 repost
                    Bitmap bitmapTest = Bitmap.createBitmap(mWidth,mHeight, Bitmap.Config.ARGB_4444);
                    Bitmap repostTest = mergeBitmapRightBottom(bitmapTest,mFillet);
                    mIvTest.setImageBitmap(repostTest);
                    mVideoImg.setImageBitmap(repostBitmap);

                }catch (Exception e){
                    finish();
                }
            }
        });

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
                    repostBitmap = mergeBitmapRightTop(mBitmap,mFillet);

                    //视频 repost
                    Bitmap bitmapTest = Bitmap.createBitmap(mWidth,mHeight, Bitmap.Config.ARGB_4444);
                    Bitmap repostTest = mergeBitmapRightTop(bitmapTest,mFillet);
                    mIvTest.setImageBitmap(repostTest);
                    mVideoImg.setImageBitmap(repostBitmap);

                }catch (Exception e){
                    finish();
                }
            }
        });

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
                    repostBitmap = mergeBitmapLeftBottom(mBitmap,mFillet);

                    //视频 repost
                    Bitmap bitmapTest = Bitmap.createBitmap(mWidth,mHeight, Bitmap.Config.ARGB_4444);
                    Bitmap repostTest = mergeBitmapLeftBottom(bitmapTest,mFillet);
                    mIvTest.setImageBitmap(repostTest);
                    mVideoImg.setImageBitmap(repostBitmap);

                }catch (Exception e){
                    finish();
                }
            }

        });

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
                    repostBitmap = mergeBitmapLeftTop(mBitmap,mFillet);

                    //视频 repost
                    Bitmap bitmapTest = Bitmap.createBitmap(mWidth,mHeight, Bitmap.Config.ARGB_4444);
                    Bitmap repostTest = mergeBitmapLeftTop(bitmapTest,mFillet);
                    mIvTest.setImageBitmap(repostTest);
                    mVideoImg.setImageBitmap(repostBitmap);

                }catch (Exception e){
                    finish();
                }
            }
        });

        mNulleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mResult = 0;
                    mIvTest.setImageBitmap(null);
                    // Code 0 drops the overlay and shows the plain photo. mBitmap stays null until
                    // a corner has been tapped at least once.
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
        mBtOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mRlRepost.setVisibility(View.GONE);

                    // Code 0 shares the file at mImgPath unchanged. Any other code first writes
                    // the badge to a PNG and then builds an FFmpeg command that overlays it,
                    // writing the result to mSavePath.
                    if (0 == mResult){
                        mRlRepost.setVisibility(View.GONE);
                        ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);

                        ClipData mClipData ;
                        // When userContent is set, the caption adds a dotted separator line and
                        // that text after the credit line. Otherwise the caption ends with the
                        // credit line. The non-zero branch below builds the same caption.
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
                        shareIntent.setClassName("com.instagram.android", "com.instagram.share.handleractivity.ShareHandlerActivity");
                        startActivity(Intent.createChooser(shareIntent,"Repost"));

                        Answers.getInstance().logCustom(new CustomEvent(StaticUtils.EVENT_NAME)
                                .putCustomAttribute(StaticUtils.EXPECTD,"Repost-repostVideo"));
                    }else {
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

                        mVideo.setVisibility(View.GONE);
                        mPlayer.setVisibility(View.VISIBLE);
                        mVideoImg.setVisibility(View.VISIBLE);
                        //储存至sd卡
                        File appDir = new File(Environment.getExternalStorageDirectory() + "/repostBitmap");
                        if (!appDir.exists()) {
                            // mkdir creates only the last directory level and relies on the
                            // external storage root already existing.
                            appDir.mkdir();
                        }
                        long mL = System.currentTimeMillis();
                        // The millisecond timestamp names the PNG, so each confirmed repost leaves
                        // a new file in repostBitmap.
                        String fileName = mL + ".png";
                        File file = new File(appDir, fileName);
                        // This path must name the same file as the one written above, because the
                        // size lookups and the FFmpeg command read the badge from it.
                        mVideoWitheRepost = Environment.getExternalStorageDirectory()+"/repostBitmap/"+fileName;
                        try {
                            FileOutputStream fos =new FileOutputStream(file);
                            // PNG keeps the badge's alpha channel, which its transparent pixels
                            // need over the video. The quality argument has no effect for PNG.
                            mFillet.compress(Bitmap.CompressFormat.PNG,100,fos);
                            fos.flush();
                            fos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mRlVideoRepost.setVisibility(View.VISIBLE);
                        String[] commandLine = null;
                        // Each branch turns the corner code into the offset pair passed to
                        // FFmpegUtil.addWaterMark. The badge size is read back from the PNG just
                        // written, so that write must happen first. For an mWidth x mHeight of
                        // 1080x1920 and a 300x120 badge, code 1 gives (0, 1800), code 2 gives (0,
                        // 0), code 3 gives (780, 1800) and code 4 gives (780, 0).
                        if (mResult == 1) {
                            int i=0 ,j=0;
                            final BitmapFactory.Options options = new BitmapFactory.Options();
                            BitmapFactory.decodeFile(mVideoWitheRepost, options);
                            int mBitmapHeight    = options.outHeight;
                            j = mHeight - mBitmapHeight;
                            // Integer.valueOf throws when mRete is null or not a decimal number.
                            // The outer catch then only prints the trace, and no command reaches
                            // executeFFmpegCmd.
                            commandLine = FFmpegUtil.addWaterMark(mImgPath,mVideoWitheRepost,
                                    mSavePath,Integer.valueOf(mRete),i,j);
                        }
                        if (mResult == 2){
                            int i=0 ,j=0;
                            commandLine = FFmpegUtil.addWaterMark(mImgPath,mVideoWitheRepost,
                                    mSavePath,Integer.valueOf(mRete),i,j);
                        }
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
                        if (mResult == 4){
                            int i=0 ,j=0;
                            final BitmapFactory.Options options = new BitmapFactory.Options();
                            BitmapFactory.decodeFile(mVideoWitheRepost, options);
                            int mBitmapWidth     = options.outWidth ;
                            i = mWidth - mBitmapWidth;
                            commandLine = FFmpegUtil.addWaterMark(mImgPath,mVideoWitheRepost,
                                    mSavePath,Integer.valueOf(mRete),i,j);
                        }
                        executeFFmpegCmd(commandLine);

                        // Only the preparing label gets appended jumping dots. Both labels animate
                        // their full current text in a 3000 ms loop, with slightly different
                        // per-character delays.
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
                    // This event is logged after either branch, so code 0 records both this event
                    // and "Repost-repostVideo".
                    Answers.getInstance().logCustom(new CustomEvent(StaticUtils.EVENT_NAME)
                            .putCustomAttribute(StaticUtils.EXPECTD,"Repost-repostVideo-ffmpeg"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
