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
import android.os.Message;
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
import photo.save.repost.free.ffmpeg.FFmpegCmd;

/**
 * Repost editor screen. It overlays a colored badge on a corner of the source image, previews the
 * result, saves it as a JPEG, copies a credit caption to the clipboard and opens a share chooser.
 */
public class RepostActivity extends Activity {
    private boolean colorFlag = true;
    private ImageView mIv, mRepostBackgrounp, mCenterTopOrBottom, mIvRepost, mWhiteBack, mColor1,mColor2,mColor3, mColor4;
    private Bitmap mBitmap, repostBitmap, resultBitmap;
    private RadioButton mLeftBottom, mLeftTop, mRightBottom, mRightTop, mNulleBack;
    private Bitmap mTestBitmap, mMTestBitmapYellow, mMTestBitmapBlack, mMTestBitmapBlue;
    private Button mBtOK, mBtNotShow;
    private RelativeLayout mRlRepost;
    /**
     * Current overlay position: 0 none, 1 to 4 corners, 5 and 6 center. New screens start at
     * left-bottom.
     */
    private int mResult = 1;
    public static ImageButton mRepost;
    private String mImgPath, userContent;
    private String mName;
    private ImageButton mClose;
    private LinearLayout mLlColor1,mLlColor2,mLlColor3,mLlColor4;
    private int mNowCenterImgFlag;
    private boolean mCenterColorFlag = false;

    private int imageIndex = 1;

    /**
     * Forwards FFmpeg callbacks to mHandler as messages: 101 on begin, 102 on progress with the
     * elapsed seconds in arg1, and 103 on end. A null command line does nothing.
     */
    private void executeFFmpegCmd(String[] commandLine) {
        if (commandLine != null ) {
            FFmpegCmd.execute(commandLine, new FFmpegCmd.OnHandleListener() {
                @Override
                public void onBegin() {
                    mHandler.obtainMessage(101).sendToTarget();
                }

                @Override
                public void onProgress(int second) {
                    Message msg = mHandler.obtainMessage(102);
                    msg.arg1 = second;
                    msg.sendToTarget();
                }

                @Override
                public void onEnd(int result) {
                    // The result code is not passed on. 103 is sent whether or not the command
                    // succeeded.
                    mHandler.obtainMessage(103).sendToTarget();
                }
            });
        }

    }

    /**
     * Resets the layout to left-top by replaying that button's click. Failures are only logged.
     */
    public void colorBackgrounpVideo (){
        try {
            mLeftTop.performClick();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void initData() {
        mColor1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWhiteBack.setImageDrawable(getResources().getDrawable(R.mipmap.img_repost_edit_background_white));
                // The chosen background is stored before colorBackgrounp, because the replayed
                // corner click reads resultBitmap.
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

        mLeftBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    mResult = 1;
                    // The source image is decoded only once and reused for every corner and color.
                    // It is copied to a mutable ARGB_8888 bitmap. If the path cannot be decoded,
                    // decodeFile returns null, the copy throws, and the catch closes the screen.
                    if (mBitmap == null) {
                        mBitmap = BitmapFactory.decodeFile(mImgPath).copy(Bitmap.Config.ARGB_8888, true);
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        BitmapFactory.decodeFile(mImgPath, opts);
                    }
                    // The second argument is the same for every corner, but the last one differs
                    // per corner (2, 4, 1, 3). Keep each value paired with its merge call.
                    Bitmap repostBitmap2 = fillet(resultBitmap, 6, 2);
                    repostBitmap = mergeBitmapLeftBottom(mBitmap, repostBitmap2);
                    mIv.setImageBitmap(repostBitmap);
                } catch (Exception e) {
                    finish();
                }
            }
        });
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
        mNulleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // repostBitmap is left as it is. A later corner click rebuilds it from mBitmap
                    // anyway.
                    mResult = 0;
                    mIv.setImageBitmap(mBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mRepostBackgrounp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the overlay and fades it out over 250 ms.
                mRlRepost.setVisibility(View.GONE);
                AnimationSet aset = new AnimationSet(true);
                AlphaAnimation aa = new AlphaAnimation(1.0f, 0f);
                aa.setDuration(250);
                aset.addAnimation(aa);
                mRlRepost.startAnimation(aset);
            }
        });
        mWhiteBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // colorFlag true means the swatch row is hidden, so this tap opens it. False means
                // it is open, so this tap closes it. The color listeners set it back to true after
                // a pick.
                if (colorFlag) {
                    // Comparing ConstantState shows every swatch except the one whose drawable is
                    // already on the background.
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

        mRepost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String status = null;
                try {
                    File file = new File(MainActivity.mFilesDir, "showInfo.txt");
                    if (file.exists() && file.length() > 0) {
                        FileInputStream fis = new FileInputStream(file);
                        BufferedReader br = new BufferedReader(new InputStreamReader(fis));
                        // Only the first line is read. A missing or empty file leaves status null,
                        // so the preview is shown.
                        status = br.readLine();
                    }
                    // "notShow" skips the preview and goes straight to save and share.
                    if ("notShow".equals(status)) {
                        mBtOK.performClick();
                    } else {
                        // Shows the overlay with a 250 ms fade-in, mirroring the close animation.
                        mRlRepost.setVisibility(View.VISIBLE);
                        AnimationSet aset = new AnimationSet(true);
                        AlphaAnimation aa = new AlphaAnimation(0f, 1.0f);
                        aa.setDuration(250);
                        aset.addAnimation(aa);
                        mRlRepost.startAnimation(aset);
                        // mResult 0 means no overlay, so the preview shows the untouched source
                        // instead of the last merged result.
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


        mBtNotShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    File file = new File(MainActivity.mFilesDir, "showInfo.txt");
                    FileOutputStream fos = new FileOutputStream(file);
                    String string = "notShow";
                    byte[] getBytes = string.getBytes();
                    fos.write(getBytes);
                    fos.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when writing the marker failed, so the image is still saved and shared
                // this time.
                mBtOK.performClick();
            }
        });

        mBtOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRlRepost.setVisibility(View.GONE);
                File appDir = new File(Environment.getExternalStorageDirectory() + "/repostBitmap");
                if (!appDir.exists()) {
                    appDir.mkdir();
                }

                // The same timestamp names the file here and rebuilds its path for the share URI
                // below. Both must match, e.g. 1700000000000 gives 1700000000000.jpg.
                long mL = System.currentTimeMillis();
                String fileName = mL + ".jpg";
                File file = new File(appDir, fileName);
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    // Quality 100 is the maximum JPEG quality. mResult 0 saves the source without
                    // an overlay.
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
                ClipData mClipData = null;
                // The caption always credits mName. The separator line and userContent are added
                // only when userContent is non-null.
                if (userContent == null){
                    mClipData = ClipData.newPlainText("Label", "#Repost @" + mName +  "\nMade by @example.handle\n");
                }else {
                    mClipData = ClipData.newPlainText("Label", "#Repost @" + mName + "\nMade by @example.handle\n" +  "· · ·" + "\n" +userContent);
                }
                cm.setPrimaryClip(mClipData);
                Answers.getInstance().logCustom(new CustomEvent(StaticUtils.EVENT_NAME)
                        .putCustomAttribute(StaticUtils.EXPECTD, "Repost-repostImage"));
                // The URI authority is the package name, so a FileProvider must be declared with
                // that authority.
                Uri uri = FileProvider.getUriForFile(BaseFragment.mContext, BaseFragment.mContext.getPackageName(), new File(Environment.getExternalStorageDirectory() + "/repostBitmap/" + mL + ".jpg"));
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // The share target is pinned to one activity class. The chooser still wraps the
                // intent.
                shareIntent.setClassName("com.instagram.android", "com.instagram.share.handleractivity.ShareHandlerActivity");
                startActivity(Intent.createChooser(shareIntent, "Repost"));
            }
        });

    }

    /**
     * Re-renders the current layout after a color change by replaying the click of whichever
     * option mResult names: 1 left-bottom, 2 left-top, 3 right-bottom, 4 right-top, 5 and 6
     * center. mResult 0 (no overlay) matches no branch, so nothing is redrawn.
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
                // The flag and index are set before the click so the center click handler sees
                // them when it runs.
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
}
