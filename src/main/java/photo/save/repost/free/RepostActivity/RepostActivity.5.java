package photo.save.repost.free.RepostActivity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import java.io.File;
import photo.save.repost.free.R;

/**
 * mImgPath, mName and intentUserImg must hold the photo path, user name and avatar path before
 * pathTOoBitmap runs. Its results stay in the bitmap fields.
 */
public class RepostActivity extends Activity {
    private Bitmap mBitmap;
    private String mName;
    /**
     * This is the bar stroke as a fraction of photo height; the bar bitmap is half of it tall.
     * Each branch sets it to 0.14, 0.12, 0.17 or 0.24.
     */
    private double mGrounp;
    private String mImgPath;
    private int mWidth;
    private int mHeight;
    private int mWhiteTotal;
    private Bitmap mTestBitmap;
    private Bitmap mMTestBitmapBlack;
    private Bitmap mMTestBitmapBlue;
    private Bitmap mMTestBitmapYellow;
    private String intentUserImg;
    private Bitmap resultBitmap;

    /*
     * Builds the repost badge in four colours (white, black, blue, yellow): a bar
     * holding the repost icon, the rounded user avatar and the name, sized by the
     * photo's aspect ratio.
     */
    private Bitmap pathTOoBitmap() {
        try {
            // The measuring TextPaint and the drawing paints share this typeface. Measuring with
            // one font and drawing with another would give a bar of the wrong width for the name.
            Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Helvetica-Regular.ttf");
            // decodeFile returns null when the path cannot be decoded, and calling copy on null
            // throws. The catch below then swallows it. The copy is a mutable ARGB_8888 bitmap.
            mBitmap = BitmapFactory.decodeFile(mImgPath).copy(Bitmap.Config.ARGB_8888, true);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // These options have no flags set, so the file is decoded again in full. Only outWidth
            // and outHeight are read from this decode, giving the file's pixel size.
            BitmapFactory.decodeFile(mImgPath, options);
            mHeight = options.outHeight;
            System.out.println("高度：" + mHeight);
            mWidth = options.outWidth;
            System.out.println("宽度：" + mWidth);
            Bitmap mUserImg;
            String UserImgPath;
            UserImgPath = intentUserImg;
            // With no avatar file, the photo itself is used as the avatar source. intentUserImg
            // must not be null: new File(null) throws NullPointerException, which goes to the
            // catch.
            if (new File(UserImgPath).exists()) {
                mUserImg = BitmapFactory.decodeFile(UserImgPath).copy(Bitmap.Config.ARGB_8888, true);
            } else {
                mUserImg = mBitmap;
            }
            // This branch takes near-square photos, where height and width are within 80 px of
            // each other either way. It must be tested first. The later branches only check a
            // lower bound of 51, so differences of 51 to 80 would otherwise fall into them. Taken
            // in order, the branches cover every size: near-square up to 80, portrait 81 and up,
            // landscape 81 to 300 and 301 and up.
            if (mHeight == mWidth || ((mHeight - mWidth) <= 80 && (mHeight - mWidth) >= 0) || ((mWidth - mHeight) <= 80 && (mWidth - mHeight) >= 0)) {
                TextPaint textPaint = new TextPaint();
                // Text size uses integer division of mHeight, so 1000 / 24 gives 41, not 41.67. It
                // must match the size and typeface set on textBitmapUps and textBitmapBlack below,
                // or the bar width will not fit the drawn name.
                textPaint.setTextSize(mHeight / 24);
                textPaint.setTypeface(typeFace);
                String textString = String.valueOf(textPaint.measureText(mName));

                // The float width goes through a String and back to a double. Together with the
                // int cast below, the net effect is the name width truncated to whole pixels, for
                // example 187.6 becomes 187.
                double line = Double.valueOf(textString);

                mGrounp = 0.14;

                int mStringWidth = (int) (line);

                // Worked example for mHeight 1000: the icon side is (int)(1000 / 18.75) = 53. The
                // fixed part is (int)106.67 = 106 plus 53 / 8 * 6 = 36, so 142 px come before the
                // name. The bar is (int)140 / 2 = 70 px tall and the text size is 1000 / 24 = 41.
                int mEndTotal = (int) (mHeight / 18.75 * 2.0) + (int) (mHeight / 18.75) / 8 * 6;
                // All four bitmaps have this same size. A width or height of 0 makes createBitmap
                // throw. The height is 0 when mHeight is below 15, because (int)(14 * 0.14) = 1
                // and halving gives 0. The exception goes to the catch below and no badge is
                // built.
                mTestBitmap = Bitmap.createBitmap(mEndTotal + mStringWidth, (int) (mHeight * mGrounp) / 2, Bitmap.Config.ARGB_8888);
                // The full-width bar line drawn below paints over this red fill completely. The
                // red only shows if that stroke stops covering the bitmap.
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
                // The stroke is twice the bitmap height and the line runs along y = 0. Half the
                // stroke is clipped above the top edge and the other half fills the bitmap from
                // top to bottom. With mHeight 1000 the stroke is 140 and the bitmap 70 tall. If
                // one value changes without the other, part of the red fill stays visible.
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

                canvasUps.drawLine(0, 0, mEndTotal + mStringWidth, 0, paintCenterUps);
                canvasBlack.drawLine(0, 0, mEndTotal + mStringWidth, 0, paintCenterBlack);
                canvasBlue.drawLine(0, 0, mEndTotal + mStringWidth, 0, paintCenterBlue);
                canvasYellow.drawLine(0, 0, mEndTotal + mStringWidth, 0, paintCenterYellow);

                // This is the bar width shared by all four bitmaps: the fixed part plus the
                // truncated name width.
                mWhiteTotal = mEndTotal + mStringWidth;

                Bitmap bitmapWhite = BitmapFactory.decodeResource(getResources(), R.mipmap.img_repost_edit_reposticon_white);
                int width = bitmapWhite.getWidth();
                int height = bitmapWhite.getHeight();
                Matrix matrix = new Matrix();
                // Both scale factors target the same whole-pixel side, so the icon becomes a
                // square of about 53 by 53 for mHeight 1000, whatever the source's aspect. If
                // mHeight is under 19, the side is 0 and createBitmap throws.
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

                // The dark icon goes on the white and yellow bars and the light icon on the black
                // and blue bars; the text paints below follow the same pairing. The offsets are x
                // = side / 8 and y = side / 6, for example 6 and 8 for side 53. The icon is
                // square, so its width also stands for its height here.
                canvasUps.drawBitmap(resizeBitmapBlack, resizeBitmapBlack.getWidth() / 8, (int) (resizeBitmapBlack.getWidth() / 6), null);
                canvasBlack.drawBitmap(resizeBitmapWhite, resizeBitmapWhite.getWidth() / 8, (int) (resizeBitmapWhite.getWidth() / 6), null);
                canvasBlue.drawBitmap(resizeBitmapWhite, resizeBitmapWhite.getWidth() / 8, (int) (resizeBitmapWhite.getWidth() / 6), null);
                canvasYellow.drawBitmap(resizeBitmapBlack, resizeBitmapBlack.getWidth() / 8, (int) (resizeBitmapBlack.getWidth() / 6), null);

                Bitmap bitmapDrawCircle = toRoundBitmap(mUserImg);
                int userWidth = bitmapDrawCircle.getWidth();
                int userHeight = bitmapDrawCircle.getHeight();
                Matrix userMatrix = new Matrix();
                // The avatar is scaled to the same square side as the icon. The scale is worked
                // out from the size of the toRoundBitmap result, not from mUserImg.
                float userScaleWidth = ((float) (int) (mHeight / 18.75)) / userWidth;
                float userScaleHeight = ((float) (int) (mHeight / 18.75)) / userHeight;
                userMatrix.postScale(userScaleWidth, userScaleHeight);
                Bitmap userBitmap = Bitmap.createBitmap(bitmapDrawCircle, 0, 0, userWidth, userHeight, userMatrix, true);

                // The avatar sits after the icon at x = side / 8 * 2 + icon width, for example 12
                // + 53 = 65 for side 53. The icon ends at 59, so the gap between them is one
                // eighth-side.
                canvasUps.drawBitmap(userBitmap, (int) (mHeight / 18.75) / 8 * 2 + resizeBitmapBlack.getWidth(), (int) (resizeBitmapBlack.getWidth() / 6), null);
                canvasBlack.drawBitmap(userBitmap, (int) (mHeight / 18.75) / 8 * 2 + resizeBitmapWhite.getWidth(), (int) (resizeBitmapWhite.getWidth() / 6), null);
                canvasBlue.drawBitmap(userBitmap, (int) (mHeight / 18.75) / 8 * 2 + resizeBitmapWhite.getWidth(), (int) (resizeBitmapWhite.getWidth() / 6), null);
                canvasYellow.drawBitmap(userBitmap, (int) (mHeight / 18.75) / 8 * 2 + resizeBitmapBlack.getWidth(), (int) (resizeBitmapBlack.getWidth() / 6), null);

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

                // The name starts after the icon and avatar at x = 2 * 53 + 53 / 8 * 4 = 130, with
                // baseline y = (int)(53 / 1.1) = 48. The bar is 142 + name width wide, so about 12
                // px (two eighth-sides) stay to the right of the name.
                canvasUps.drawText(mName, resizeBitmapBlack.getWidth() * 2 + resizeBitmapBlack.getWidth() / 8 * 4, (int) (resizeBitmapBlack.getWidth() / 1.1), textBitmapUps);
                canvasBlack.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapWhite.getWidth() / 8 * 4, (int) (resizeBitmapWhite.getWidth() / 1.1), textBitmapBlack);
                canvasBlue.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapWhite.getWidth() / 8 * 4, (int) (resizeBitmapWhite.getWidth() / 1.1), textBitmapBlack);
                canvasYellow.drawText(mName, resizeBitmapBlack.getWidth() * 2 + resizeBitmapBlack.getWidth() / 8 * 4, (int) (resizeBitmapBlack.getWidth() / 1.1), textBitmapUps);

                // Only the white variant goes into resultBitmap. The other three are reachable
                // only through their fields.
                resultBitmap = mTestBitmap;
            } else if ((mHeight - mWidth) >= 150) {
                TextPaint textPaint = new TextPaint();
                textPaint.setTextSize(mHeight / 27);
                textPaint.setTypeface(typeFace);
                String textString = String.valueOf(textPaint.measureText(mName));

                double line = Double.valueOf(textString);

                mGrounp = 0.12;

                int mStringWidth = (int) (line);

                // Worked example for mHeight 1920: the side is (int)89.3 = 89. (int)178.6 = 178
                // plus 89 / 8 * 5 = 55 gives 233 px before the name. The bar height is (int)230.4
                // / 2 = 115 and the text size is 1920 / 27 = 71. The name starts at 2 * 89 + 11 *
                // 3 = 211 with baseline (int)80.9 = 80, leaving 22 px after it.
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

                // The icon's y offset here is side / 6, which is 14 for side 89, on a bar 115 px
                // tall.
                canvasUps.drawBitmap(resizeBitmapBlack, resizeBitmapBlack.getWidth() / 8, (int) (resizeBitmapBlack.getWidth() / 6), null);
                canvasBlack.drawBitmap(resizeBitmapWhite, resizeBitmapWhite.getWidth() / 8, (int) (resizeBitmapWhite.getWidth() / 6), null);
                canvasBlue.drawBitmap(resizeBitmapWhite, resizeBitmapWhite.getWidth() / 8, (int) (resizeBitmapWhite.getWidth() / 6), null);
                canvasYellow.drawBitmap(resizeBitmapBlack, resizeBitmapBlack.getWidth() / 8, (int) (resizeBitmapBlack.getWidth() / 6), null);


                Bitmap bitmapDrawCircle = toRoundBitmap(mUserImg);
                int userWidth = bitmapDrawCircle.getWidth();
                int userHeight = bitmapDrawCircle.getHeight();
                Matrix userMatrix = new Matrix();
                float userScaleWidth = ((float) (int) (mHeight / 21.5)) / userWidth;
                float userScaleHeight = ((float) (int) (mHeight / 21.5)) / userHeight;
                userMatrix.postScale(userScaleWidth, userScaleHeight);
                Bitmap userBitmap = Bitmap.createBitmap(bitmapDrawCircle, 0, 0, userWidth, userHeight, userMatrix, true);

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


                canvasUps.drawText(mName, resizeBitmapBlack.getWidth() * 2 + resizeBitmapBlack.getWidth() / 8 * 3, (int) (resizeBitmapBlack.getWidth() / 1.1), textBitmapUps);
                canvasBlack.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapWhite.getWidth() / 8 * 3, (int) (resizeBitmapWhite.getWidth() / 1.1), textBitmapBlack);
                canvasBlue.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapWhite.getWidth() / 8 * 3, (int) (resizeBitmapWhite.getWidth() / 1.1), textBitmapBlack);
                canvasYellow.drawText(mName, resizeBitmapBlack.getWidth() * 2 + resizeBitmapBlack.getWidth() / 8 * 3, (int) (resizeBitmapBlack.getWidth() / 1.1), textBitmapUps);

                resultBitmap = mTestBitmap;
            } else if ((mHeight - mWidth) >= 51) {
                TextPaint textPaint = new TextPaint();
                textPaint.setTextSize(mHeight / 27);
                textPaint.setTypeface(typeFace);
                String textString = String.valueOf(textPaint.measureText(mName));

                double line = Double.valueOf(textString);

                mGrounp = 0.12;

                int mStringWidth = (int) (line);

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

                // Both icons are scaled to the same side, so mixing their widths in these offsets
                // gives the same positions as in the branch above.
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

                canvasUps.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapWhite.getWidth() / 8 * 3, (int) (resizeBitmapWhite.getWidth() / 1.1), textBitmapUps);
                canvasBlack.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapWhite.getWidth() / 8 * 3, (int) (resizeBitmapWhite.getWidth() / 1.1), textBitmapBlack);
                canvasBlue.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapWhite.getWidth() / 8 * 3, (int) (resizeBitmapWhite.getWidth() / 1.1), textBitmapBlack);
                canvasYellow.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapWhite.getWidth() / 8 * 3, (int) (resizeBitmapWhite.getWidth() / 1.1), textBitmapUps);

                resultBitmap = mTestBitmap;
            } else if (((mWidth - mHeight) <= 300) && ((mWidth - mHeight) >= 51)) {
                TextPaint textPaint = new TextPaint();
                textPaint.setTextSize(mHeight / 20);
                textPaint.setTypeface(typeFace);
                String textString = String.valueOf(textPaint.measureText(mName));

                double line = Double.valueOf(textString);

                mGrounp = 0.17;

                int mStringWidth = (int) (line);

                // Here the side is the integer mHeight / 15, with no double step. For mHeight 600:
                // the side is 40, the fixed part is 80 + 5 * 5 = 105, the bar height is (int)102 /
                // 2 = 51 and the text size is 30. The icon sits at (5, 5), the avatar at x 10 + 40
                // = 50, and the name at x 80 + 15 = 95 with baseline (int)36.36 = 36.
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

                canvasUps.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapBlack.getWidth() / 8 * 3, (int) (resizeBitmapBlack.getWidth() / 1.1), textBitmapUps);
                canvasBlack.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapWhite.getWidth() / 8 * 3, (int) (resizeBitmapWhite.getWidth() / 1.1), textBitmapBlack);
                canvasBlue.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapWhite.getWidth() / 8 * 3, (int) (resizeBitmapWhite.getWidth() / 1.1), textBitmapBlack);
                canvasYellow.drawText(mName, resizeBitmapWhite.getWidth() * 2 + resizeBitmapBlack.getWidth() / 8 * 3, (int) (resizeBitmapBlack.getWidth() / 1.1), textBitmapUps);

                resultBitmap = mTestBitmap;
            } else if ((mWidth - mHeight) >= 450) {
                TextPaint textPaint = new TextPaint();
                textPaint.setTextSize(mHeight / 15);
                textPaint.setTypeface(typeFace);
                String textString = String.valueOf(textPaint.measureText(mName));

                double line = Double.valueOf(textString);

                mGrounp = 0.24;

                int mStringWidth = (int) (line);

                // For mHeight 500: the side is 50, the fixed part is 100 + 6 * 4 = 124, the bar
                // height is (int)120 / 2 = 60 and the text size is 33. The icon sits at (6, 5) and
                // the name at x 100 + 18 = 118 with baseline (int)41.67 = 41. That leaves 6 px,
                // one eighth-side, after the name.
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
            } else if ((mWidth - mHeight) >= 301) {
                TextPaint textPaint = new TextPaint();
                textPaint.setTextSize(mHeight / 15);
                textPaint.setTypeface(typeFace);
                String textString = String.valueOf(textPaint.measureText(mName));

                double line = Double.valueOf(textString);

                mGrounp = 0.24;

                int mStringWidth = (int) (line);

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

                canvasUps.drawBitmap(resizeBitmapBlack, resizeBitmapBlack.getWidth() / 8, (int) (resizeBitmapBlack.getWidth() / 10), null);
                canvasBlack.drawBitmap(resizeBitmapWhite, resizeBitmapWhite.getWidth() / 8, (int) (resizeBitmapWhite.getWidth() / 10), null);
                canvasBlue.drawBitmap(resizeBitmapWhite, resizeBitmapWhite.getWidth() / 8, (int) (resizeBitmapWhite.getWidth() / 10), null);
                canvasYellow.drawBitmap(resizeBitmapBlack, resizeBitmapBlack.getWidth() / 8, (int) (resizeBitmapBlack.getWidth() / 10), null);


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
        // Returns mBitmap, the mutable copy of the photo decoded at the top; no badge is drawn
        // into it. The white badge is left in resultBitmap and the black, blue and yellow ones in
        // their own fields. If anything above threw, mBitmap keeps whatever it held before this
        // call, which may be null or an earlier photo.
        return mBitmap;
    }
}
