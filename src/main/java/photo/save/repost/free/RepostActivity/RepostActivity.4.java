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
 * The shown part composes repost banners from an avatar image, the name in mName and the bundled
 * repost icons. It keeps the results in fields.
 */
public class RepostActivity extends Activity {

    /**
     * Height and width last passed to videoPathTOoBitmap. Their difference picks the layout
     * branch.
     */
    private int mHeight;
    private int mWidth;
    /**
     * File path of the avatar image. When no file exists there, the input bitmap is used instead.
     */
    private String intentUserImg;
    /**
     * Set to the same object as mTestBitmap each time a branch completes.
     */
    private Bitmap resultBitmap;
    /**
     * The white, black, blue and yellow banners share one size and are recreated on every call
     * that gets past the first createBitmap.
     */
    private Bitmap mTestBitmap;
    private Bitmap mMTestBitmapBlack;
    private Bitmap mMTestBitmapBlue;
    private Bitmap mMTestBitmapYellow;
    /**
     * The bitmap last passed in, which is also what the method returns.
     */
    private Bitmap mBitmap;
    /**
     * Stroke-to-height ratio of the last branch taken: 0.14, 0.12, 0.17 or 0.24. Banner height is
     * half of height times this ratio.
     */
    private double mGrounp;
    /**
     * Width in pixels of the last banners built: mWhite plus the measured name width.
     */
    private int mWhiteTotal;
    /**
     * Text drawn on each banner and measured to size it. A null value makes the build fail inside
     * the catch.
     */
    private String mName;


    /**
     * Builds the white, black, blue and yellow repost banners (icon, round avatar and user name),
     * sized according to the ratio between height and width.
     */
    private Bitmap videoPathTOoBitmap(Bitmap video, int height, int width) {

        // height and width choose the layout independently of the bitmap's own size. The avatar
        // falls back to video when no file is found at intentUserImg.
        try {


            // A missing font asset throws here, before any banner field is touched. The method
            // then returns the input, and the banner fields keep their previous values.
            Typeface mTypeface = Typeface.createFromAsset(getAssets(), "fonts/Helvetica-Regular.ttf");


            // These fields are set before any branch runs, so they reflect this call even when the
            // drawing later fails.
            mBitmap = video;
            mHeight = height;
            mWidth = width;
            Bitmap mBitmap02 = null;
            // If no file exists, the input bitmap becomes the avatar. A null intentUserImg makes
            // new File throw. A file BitmapFactory cannot decode yields null, so copy throws. Both
            // cases end in the catch with no banner built.
            if (new File(intentUserImg).exists()) {
                mBitmap02 = BitmapFactory.decodeFile(intentUserImg).copy(Bitmap.Config.ARGB_8888, true);
            } else {
                mBitmap02 = mBitmap;
            }


            // Branch order matters because the ranges overlap. A difference of 51 to 80 in either
            // direction is taken here, so the later branches that test ">= 51" only ever see 81
            // and up. Together the six branches cover every height/width pair: height longer by
            // 0–80, 81–149 or 150+, and width longer by 0–80, 81–300, 301–449 or 450+. Each branch
            // fixes a unit u (height/18.75, /21.5, /15 or /10) that sizes the icon, the avatar and
            // the gaps. It also fixes a text size and the ratio mGrounp.
            if (mHeight == mWidth || (mHeight - mWidth <= 80 && mHeight - mWidth >= 0) || (mWidth - mHeight <= 80 && mWidth - mHeight >= 0)) {

                TextPaint FontPaint = new TextPaint();


                // mHeight / 24 is integer division before the float conversion, e.g. 1000 / 24 =
                // 41.
                FontPaint.setTextSize((mHeight / 24));
                FontPaint.setTypeface(mTypeface);


                // The name is measured with the same size and typeface as paintText2 and
                // paintText3 below, so the banner is exactly as wide as the drawn text plus
                // mWhite. Change both sizes together. A null mName makes measureText throw, which
                // the catch swallows. An empty name gives width 0 and a banner only mWhite wide.
                double mDouble= Double.valueOf(String.valueOf(FontPaint.measureText(mName)));


                mGrounp= 0.14;

                int mStringWidth=(int)mDouble;



                // Space for the icon, the avatar and the gaps, in units of u = (int)(height /
                // 18.75). For height 1000: u = 53, and mWhite = (int)106.67 + 53/8*6 = 106 + 36 =
                // 142. The text starts at 2*53 + 6*4 = 130, which leaves 12 px after the name.
                int mWhite = (int) (height / 18.75 * 2) + (int) (height / 18.75) / 8 * 6;


                // Banner width is mWhite plus the measured name width, and banner height is half
                // the stroke width. If either reaches 0, createBitmap throws. For example, any
                // height under 15 gives (int)(14 * 0.14) / 2 = 0, and the catch then leaves the
                // fields only partly updated.
                mTestBitmap= Bitmap.createBitmap(mWhite + (
                        int) (mStringWidth), (int) ((int)(height*mGrounp))/2, Bitmap.Config.ARGB_8888);//新建一个组图
                // The red fill is painted over everywhere by the full-width stroke drawn below. It
                // would show only if that stroke were thinner than twice the bitmap height, or
                // shorter than the bitmap width.
                mTestBitmap.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlack= Bitmap.createBitmap(mWhite + (
                        int) (mStringWidth), (int) ((int)(height*mGrounp))/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapBlack.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlue= Bitmap.createBitmap(mWhite + (
                        int) (mStringWidth), (int) ((int)(height*mGrounp))/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapBlue.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapYellow= Bitmap.createBitmap(mWhite + (
                        int) (mStringWidth), (int) ((int)(height*mGrounp))/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapYellow.eraseColor(Color.parseColor("#FF0000"));



                // Each canvas draws straight into its field bitmap. Every step below is repeated
                // on all four, so the banners stay identical apart from colour.
                Canvas canvas2 = new Canvas(mTestBitmap);
                Canvas canvasBlack2 = new Canvas(mMTestBitmapBlack);
                Canvas canvasBlue2 = new Canvas(mMTestBitmapBlue);
                Canvas canvasYellow2 = new Canvas(mMTestBitmapYellow);

                //画矩形
                Paint p = new Paint();
                p.setColor(Color.WHITE);// 设置白色
                // The line is drawn along y = 0, and a stroke is centred on its path, so only its
                // lower half lands inside the bitmap. That is why the bitmap height is this stroke
                // width halved. For example, height 1000 gives a 140 px stroke and a 70 px banner
                // that the stroke fully covers.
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

                canvas2.drawLine(0f, 0f, mWhite + (
                        int) (mStringWidth), 0f, p);

                canvasBlack2.drawLine(0f, 0f, mWhite + (
                        int) (mStringWidth), 0f, pBlack);

                canvasBlue2.drawLine(0f, 0f, mWhite + (
                        int) (mStringWidth), 0f, pBlue);

                canvasYellow2.drawLine(0f, 0f, mWhite + (
                        int) (mStringWidth), 0f, pYellow);

                // Always equals the width of all four banner bitmaps created above.
                mWhiteTotal=mWhite + (
                        int) (mStringWidth);


                //画repost图标
                Bitmap iconRepostWhite = BitmapFactory.decodeResource(RepostActivity.this.getResources(), R.mipmap.img_repost_edit_reposticon_white);
                int width2 = iconRepostWhite.getWidth();// 取bitmap宽度大小
                int height2 = iconRepostWhite.getHeight();// 取bitmap高度大小
                Matrix matrix2 = new Matrix();
                // Width and height are scaled to the same target, so the icon becomes a u-by-u
                // square whatever the source's aspect ratio. The avatar below gets the same
                // treatment.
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

                // The white banner gets the black icon and black text. The black and blue banners
                // get the white ones, and the yellow banner gets black again. The icon sits at x =
                // u/8, y = u/6, which is (6, 8) for height 1000, so it spans rows 8 to 61 of the
                // 70 px banner.
                canvas2.drawBitmap(newBitmap3, (int) (newBitmap3.getWidth() / 8), newBitmap3.getWidth() / 6, null);//(black)
                canvasBlack2.drawBitmap(newBitmap2, (int) (newBitmap2.getWidth() / 8), newBitmap2.getWidth() / 6, null);//(white)
                canvasBlue2.drawBitmap(newBitmap2, (int) (newBitmap2.getWidth() / 8), (int) ((int) newBitmap2.getWidth() / 6), null);//(white)
                canvasYellow2.drawBitmap(newBitmap3, (int) (newBitmap3.getWidth() / 8), (int) ((int) newBitmap3.getWidth() / 6), null);//(black)


                //头像
                Bitmap bird = toRoundBitmap(mBitmap02);
                int width4 = bird.getWidth();// 取bitmap宽度大小
                int height4 = bird.getHeight();// 取bitmap高度大小
                Matrix matrix4 = new Matrix();
                float scaleWidth4 = ((float) (int) (height / 18.75) / width4);// 计算出宽、高与传进来的值的比例
                float scaleHeight4 = ((float) (int) (height / 18.75) / height4);
                matrix4.postScale(scaleWidth4, scaleHeight4);
                bird = Bitmap.createBitmap(bird, 0, 0, width4, height4, matrix4, true);


                // The avatar x is 2*(u/8) plus the icon width, so a gap of u/8 follows the icon,
                // which itself starts at u/8. For height 1000 the avatar runs from 65 to 118,
                // ahead of the text at 130.
                canvas2.drawBitmap(bird, (int) (height / 18.75) / 8 * 2 + (int) (newBitmap3.getWidth()), (int) (newBitmap3.getWidth() / 6), null);//(black)
                canvasBlack2.drawBitmap(bird, (int) (height / 18.75) / 8 * 2 + (int) (newBitmap2.getWidth()), (int) (newBitmap2.getWidth() / 6), null);//(white)
                canvasBlue2.drawBitmap(bird, (int) (height / 18.75) / 8 * 2 + (int) (newBitmap2.getWidth()), (int) (newBitmap2.getWidth() / 6), null);//(white)
                canvasYellow2.drawBitmap(bird, (int) (height / 18.75) / 8 * 2 + (int) (newBitmap3.getWidth()), (int) (newBitmap3.getWidth() / 6), null);//(black)


                //文字
                Paint paintText2 = new Paint();
                paintText2.setColor(Color.BLACK);// 设置黑色写图片名字
                paintText2.setAntiAlias(true);
                paintText2.setTextSize(height / 24);// 设置字体大小
                paintText2.setTypeface(mTypeface);
                Paint paintText3 = new Paint();
                paintText3.setColor(Color.WHITE);
                paintText3.setAntiAlias(true);
                paintText3.setTextSize(height / 24);// 设置字体大小
                paintText3.setTypeface(mTypeface);

                // A baseline at icon width / 1.1 keeps the glyphs inside the banner. For height
                // 1000 it is (int)(53 / 1.1) = 48, with a 41 px font on a 70 px banner.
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



                // resultBitmap refers to the same object as mTestBitmap, the white banner.
                resultBitmap = mTestBitmap;

            } else if (mHeight - mWidth >= 150) {
                // Height is longer by 150 or more. Sizes use u = (int)(mHeight / 21.5), and the
                // text size is mHeight / 27, which paintText2 and paintText3 repeat below.
                TextPaint FontPaint = new TextPaint();


                FontPaint.setTextSize((mHeight / 27));
                FontPaint.setTypeface(mTypeface);


                double mDouble= Double.valueOf(String.valueOf(FontPaint.measureText(mName)));


                mGrounp= 0.12;

                int mStringWidth=(int)mDouble;



                // For mHeight 1920: u = 89, and mWhite = (int)178.6 + 11*5 = 178 + 55 = 233. The
                // text starts at 2*89 + 11*3 = 211, which leaves 22 px after the name. The stroke
                // is (int)(1920 * 0.12) = 230, so the banner is 115 tall, and the font is 71.
                int mWhite = (int) (mHeight / 21.5 * 2) + (int) (mHeight / 21.5) / 8 * 5;


                mTestBitmap= Bitmap.createBitmap(mWhite + (
                        int) (mStringWidth), (int) ((int)(mHeight*mGrounp))/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mTestBitmap.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlack= Bitmap.createBitmap(mWhite + (
                        int) (mStringWidth), (int) ((int)(mHeight*mGrounp))/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapBlack.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlue= Bitmap.createBitmap(mWhite + (
                        int) (mStringWidth), (int) ((int)(mHeight*mGrounp))/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapBlue.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapYellow= Bitmap.createBitmap(mWhite + (
                        int) (mStringWidth), (int) ((int)(mHeight*mGrounp))/2, Bitmap.Config.ARGB_8888);//新建一个组图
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

                canvas2.drawLine(0f, 0f, mWhite + (
                        int) (mStringWidth), 0f, p);

                canvasBlack2.drawLine(0f, 0f, mWhite + (
                        int) (mStringWidth), 0f, pBlack);

                canvasBlue2.drawLine(0f, 0f, mWhite + (
                        int) (mStringWidth), 0f, pBlue);

                canvasYellow2.drawLine(0f, 0f, mWhite + (
                        int) (mStringWidth), 0f, pYellow);

                mWhiteTotal=mWhite + (
                        int) (mStringWidth);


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

                canvas2.drawBitmap(newBitmap3, (int) (newBitmap3.getWidth() / 8), newBitmap3.getWidth() / 6, null);//(黑色)
                canvasBlack2.drawBitmap(newBitmap2, (int) (newBitmap2.getWidth() / 8), newBitmap2.getWidth() / 6, null);//(白色)
                canvasBlue2.drawBitmap(newBitmap2, (int) (newBitmap2.getWidth() / 8), newBitmap2.getWidth() / 6, null);//(白色)
                canvasYellow2.drawBitmap(newBitmap3, (int) (newBitmap3.getWidth() / 8), newBitmap3.getWidth() / 6, null);//(黑色)

                //头像
                Bitmap headBitmap = toRoundBitmap(mBitmap02);
                int width4 = headBitmap.getWidth();// 取bitmap宽度大小
                int height4 = headBitmap.getHeight();// 取bitmap高度大小
                Matrix matrix4 = new Matrix();
                float scaleWidth4 = ((float) (int) (mHeight / 21.5) / width4);// 计算出宽、高与传进来的值的比例
                float scaleHeight4 = ((float) (int) (mHeight / 21.5) / height4);
                matrix4.postScale(scaleWidth4, scaleHeight4);
                headBitmap = Bitmap.createBitmap(headBitmap, 0, 0, width4, height4, matrix4, true);


                canvas2.drawBitmap(headBitmap, (int) (mHeight / 21.5) / 8 * 2 + (int) (newBitmap3.getWidth()), (int) (newBitmap3.getWidth() / 6), null);//(黑色)
                canvasBlack2.drawBitmap(headBitmap, (int) (mHeight / 21.5) / 8 * 2 + (int) (newBitmap2.getWidth()), (int) (newBitmap2.getWidth() / 6), null);//(白色)
                canvasBlue2.drawBitmap(headBitmap, (int) (mHeight / 21.5) / 8 * 2 + (int) (newBitmap2.getWidth()), (int) (newBitmap2.getWidth() / 6), null);//(白色)
                canvasYellow2.drawBitmap(headBitmap, (int) (mHeight / 21.5) / 8 * 2 + (int) (newBitmap3.getWidth()), (int) (newBitmap3.getWidth() / 6), null);//(黑色)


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
                // Only height differences of 81 to 149 reach here, because 51 to 80 are taken by
                // the first branch. Sizing is the same as in the 150+ branch.
                TextPaint FontPaint = new TextPaint();


                FontPaint.setTextSize((mHeight / 27));
                FontPaint.setTypeface(mTypeface);


                double mDouble= Double.valueOf(String.valueOf(FontPaint.measureText(mName)));


                mGrounp= 0.12;

                int mStringWidth=(int)mDouble;



                int mWhite = (int) (mHeight / 21.5 * 2) + (int) (mHeight / 21.5) / 8 * 5;


                mTestBitmap= Bitmap.createBitmap(mWhite + (
                        int) (mStringWidth), (int) ((int)(mHeight*mGrounp))/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mTestBitmap.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlack= Bitmap.createBitmap(mWhite + (
                        int) (mStringWidth), (int) ((int)(mHeight*mGrounp))/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapBlack.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlue= Bitmap.createBitmap(mWhite + (
                        int) (mStringWidth), (int) ((int)(mHeight*mGrounp))/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapBlue.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapYellow= Bitmap.createBitmap(mWhite + (
                        int) (mStringWidth), (int) ((int)(mHeight*mGrounp))/2, Bitmap.Config.ARGB_8888);//新建一个组图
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

                canvas2.drawLine(0f, 0f, mWhite + (
                        int) (mStringWidth), 0f, p);

                canvasBlack2.drawLine(0f, 0f, mWhite + (
                        int) (mStringWidth), 0f, pBlack);

                canvasBlue2.drawLine(0f, 0f, mWhite + (
                        int) (mStringWidth), 0f, pBlue);

                canvasYellow2.drawLine(0f, 0f, mWhite + (
                        int) (mStringWidth), 0f, pYellow);

                mWhiteTotal=mWhite + (
                        int) (mStringWidth);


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

                // Both icons are scaled to the same u-by-u target, so the widths of newBitmap2 and
                // newBitmap3 come out equal and either can serve in these offsets.
                canvas2.drawBitmap(newBitmap3, (int) (newBitmap3.getWidth() / 8), newBitmap2.getWidth() / 6, null);//(黑色)
                canvasBlack2.drawBitmap(newBitmap2, (int) (newBitmap2.getWidth() / 8), newBitmap2.getWidth() / 6, null);//(白色)
                canvasBlue2.drawBitmap(newBitmap2, (int) (newBitmap3.getWidth() / 8), newBitmap2.getWidth() / 6, null);//(白色)
                canvasYellow2.drawBitmap(newBitmap3, (int) (newBitmap2.getWidth() / 8), newBitmap2.getWidth() / 6, null);//(黑色)

                //头像
                Bitmap headBitmap = toRoundBitmap(mBitmap02);
                int width4 = headBitmap.getWidth();// 取bitmap宽度大小
                int height4 = headBitmap.getHeight();// 取bitmap高度大小
                Matrix matrix4 = new Matrix();
                float scaleWidth4 = ((float) (int) (mHeight / 21.5) / width4);// 计算出宽、高与传进来的值的比例
                float scaleHeight4 = ((float) (int) (mHeight / 21.5) / height4);
                matrix4.postScale(scaleWidth4, scaleHeight4);
                headBitmap = Bitmap.createBitmap(headBitmap, 0, 0, width4, height4, matrix4, true);


                canvas2.drawBitmap(headBitmap, (int) (mHeight / 21.5) / 8 * 2 + (int) (newBitmap3.getWidth()), (int) (newBitmap3.getWidth() / 6), null);//(黑色)
                canvasBlack2.drawBitmap(headBitmap, (int) (mHeight / 21.5) / 8 * 2 + (int) (newBitmap2.getWidth()), (int) (newBitmap2.getWidth() / 6), null);//(白色)
                canvasBlue2.drawBitmap(headBitmap, (int) (mHeight / 21.5) / 8 * 2 + (int) (newBitmap2.getWidth()), (int) (newBitmap2.getWidth() / 6), null);//(白色)
                canvasYellow2.drawBitmap(headBitmap, (int) (mHeight / 21.5) / 8 * 2 + (int) (newBitmap3.getWidth()), (int) (newBitmap3.getWidth() / 6), null);//(黑色)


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
                // Only width differences of 81 to 300 reach here, because 51 to 80 are taken by
                // the first branch. Text is larger relative to height, at mHeight / 20.
                TextPaint FontPaint = new TextPaint();


                FontPaint.setTextSize((mHeight/20));
                FontPaint.setTypeface(mTypeface);


                double mDouble= Double.valueOf(String.valueOf(FontPaint.measureText(mName)));


                mGrounp= 0.17;

                int mStringWidth=(int)mDouble;



                // mHeight / 15 is integer division, so u is already whole. For mHeight 720: u =
                // 48, and mWhite = 96 + 6*5 = 126. The stroke is (int)(122.4) = 122, so the banner
                // is 61 tall, and the font is 36.
                int mWhite = (int) (mHeight / 15 * 2) + (int) (mHeight / 15) / 8 * 5;


                mTestBitmap= Bitmap.createBitmap(mWhite + (
                        int) (mStringWidth), (int) ((int)(mHeight*mGrounp))/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mTestBitmap.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlack= Bitmap.createBitmap(mWhite + (
                        int) (mStringWidth), (int) ((int)(mHeight*mGrounp))/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapBlack.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlue= Bitmap.createBitmap(mWhite + (
                        int) (mStringWidth), (int) ((int)(mHeight*mGrounp))/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapBlue.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapYellow= Bitmap.createBitmap(mWhite + (
                        int) (mStringWidth), (int) ((int)(mHeight*mGrounp))/2, Bitmap.Config.ARGB_8888);//新建一个组图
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

                canvas2.drawLine(0f, 0f, mWhite + (
                        int) (mStringWidth), 0f, p);

                canvasBlack2.drawLine(0f, 0f, mWhite + (
                        int) (mStringWidth), 0f, pBlack);

                canvasBlue2.drawLine(0f, 0f, mWhite + (
                        int) (mStringWidth), 0f, pBlue);

                canvasYellow2.drawLine(0f, 0f, mWhite + (
                        int) (mStringWidth), 0f, pYellow);

                mWhiteTotal=mWhite + (
                        int) (mStringWidth);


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

                // The icon's y offset is u/8 here rather than u/6, i.e. 6 for mHeight 720.
                canvas2.drawBitmap(newBitmap3, (int) (newBitmap3.getWidth() / 8), newBitmap3.getWidth() / 8, null);//(黑色)
                canvasBlack2.drawBitmap(newBitmap2, (int) (newBitmap2.getWidth() / 8), newBitmap2.getWidth() / 8, null);//(白色)
                canvasBlue2.drawBitmap(newBitmap2, (int) (newBitmap2.getWidth() / 8), (int) ((int) newBitmap2.getWidth() / 8), null);//(白色)
                canvasYellow2.drawBitmap(newBitmap3, (int) (newBitmap3.getWidth() / 8), (int) ((int) newBitmap3.getWidth() / 8), null);//(黑色)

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



                // mHeight / 15 / 8 is all integer division, which matches the (int) casts in the
                // other branches.
                canvas2.drawBitmap(headBitmap, mHeight / 15 / 8 * 2 + (int) (newBitmap3.getWidth()), (int) (newBitmap3.getWidth() / 8), null);//(黑色)
                canvasBlack2.drawBitmap(headBitmap, mHeight / 15 / 8 * 2 + (int) (newBitmap2.getWidth()), (int) (newBitmap2.getWidth() / 8), null);//(白色)
                canvasBlue2.drawBitmap(headBitmap, mHeight / 15 / 8 * 2 + (int) (newBitmap2.getWidth()), (int) (newBitmap2.getWidth() / 8), null);//(白色)
                canvasYellow2.drawBitmap(headBitmap, mHeight / 15 / 8 * 2 + (int) (newBitmap3.getWidth()), (int) (newBitmap3.getWidth() / 8), null);//(黑色)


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
                // Width is longer by 450 or more. Sizes use u = mHeight / 10, and the font is
                // mHeight / 15.
                TextPaint FontPaint = new TextPaint();


                FontPaint.setTextSize((mHeight/15));
                FontPaint.setTypeface(mTypeface);


                double mDouble= Double.valueOf(String.valueOf(FontPaint.measureText(mName)));


                mGrounp= 0.24;

                int mStringWidth=(int)mDouble;



                // For mHeight 1080: u = 108, and mWhite = 216 + 13*4 = 268. The text starts at
                // 2*108 + 13*3 = 255, which leaves 13 px after the name. The stroke is (int)(1080
                // * 0.24) = 259, so the banner is 129 tall.
                int mWhite = (int) (mHeight / 10 * 2) + (int) (mHeight / 10) / 8 *4;


                mTestBitmap= Bitmap.createBitmap(mWhite + (
                        int) (mStringWidth), (int) ((int)(mHeight*mGrounp))/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mTestBitmap.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlack= Bitmap.createBitmap(mWhite + (
                        int) (mStringWidth), (int) ((int)(mHeight*mGrounp))/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapBlack.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlue= Bitmap.createBitmap(mWhite + (
                        int) (mStringWidth), (int) ((int)(mHeight*mGrounp))/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapBlue.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapYellow= Bitmap.createBitmap(mWhite + (
                        int) (mStringWidth), (int) ((int)(mHeight*mGrounp))/2, Bitmap.Config.ARGB_8888);//新建一个组图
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

                canvas2.drawLine(0f, 0f, mWhite + (
                        int) (mStringWidth), 0f, p);

                canvasBlack2.drawLine(0f, 0f, mWhite + (
                        int) (mStringWidth), 0f, pBlack);

                canvasBlue2.drawLine(0f, 0f, mWhite + (
                        int) (mStringWidth), 0f, pBlue);

                canvasYellow2.drawLine(0f, 0f, mWhite + (
                        int) (mStringWidth), 0f, pYellow);

                mWhiteTotal=mWhite + (
                        int) (mStringWidth);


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

                // The icon's y offset is u/10, i.e. 10 for mHeight 1080.
                canvas2.drawBitmap(newBitmap3, (int) (newBitmap3.getWidth() / 8), (int) (newBitmap3.getWidth() / 10), null);//(黑色)
                canvasBlack2.drawBitmap(newBitmap2, (int) (newBitmap2.getWidth() / 8),(int)(newBitmap2.getWidth() / 10), null);//(白色)
                canvasBlue2.drawBitmap(newBitmap2, (int) (newBitmap2.getWidth() / 8), (int) ((int) (newBitmap2.getWidth() / 10)), null);//(白色)
                canvasYellow2.drawBitmap(newBitmap3, (int) (newBitmap3.getWidth() / 8), (int) ((int)(newBitmap3.getWidth() / 10)), null);//(黑色)


                //头像、文字
                Bitmap headBitmap = toRoundBitmap(mBitmap02);
                int width4 = headBitmap.getWidth();// 取bitmap宽度大小
                int height4 = headBitmap.getHeight();// 取bitmap高度大小
                Matrix matrix4 = new Matrix();
                float scaleWidth4 = ((float) (mHeight / 10) / width4);// 计算出宽、高与传进来的值的比例
                float scaleHeight4 = ((float) (mHeight / 10) / height4);
                matrix4.postScale(scaleWidth4, scaleHeight4);
                headBitmap = Bitmap.createBitmap(headBitmap, 0, 0, width4, height4, matrix4, true);


                canvas2.drawBitmap(headBitmap, (int) (mHeight / 10) / 8 * 2 + (int) (newBitmap3.getWidth()), (int) (newBitmap3.getWidth() / 10), null);//(黑色)
                canvasBlack2.drawBitmap(headBitmap, (int) (mHeight / 10) / 8 * 2 + (int) (newBitmap2.getWidth()), (int) (newBitmap2.getWidth() / 10), null);//(白色)
                canvasBlue2.drawBitmap(headBitmap, (int) (mHeight / 10) / 8 * 2 + (int) (newBitmap2.getWidth()), (int) (newBitmap2.getWidth() / 10), null);//(白色)
                canvasYellow2.drawBitmap(headBitmap, (int) (mHeight / 10) / 8 * 2 + (int) (newBitmap3.getWidth()), (int) (newBitmap3.getWidth() / 10), null);//(黑色)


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

                // The baseline is u / 1.2, e.g. 90 for mHeight 1080 with a 72 px font on a 129 px
                // banner.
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
                // Only width differences of 301 to 449 reach here, because 450 is taken by the
                // previous branch. Sizing and layout repeat that branch.
                TextPaint FontPaint = new TextPaint();


                FontPaint.setTextSize((mHeight/15));
                FontPaint.setTypeface(mTypeface);


                double mDouble= Double.valueOf(String.valueOf(FontPaint.measureText(mName)));


                mGrounp= 0.24;

                int mStringWidth=(int)mDouble;



                int mWhite = (int) (mHeight / 10 * 2) + (int) (mHeight / 10) / 8 * 4;


                mTestBitmap= Bitmap.createBitmap(mWhite + (
                        int) (mStringWidth), (int) ((int)(mHeight*mGrounp))/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mTestBitmap.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlack= Bitmap.createBitmap(mWhite + (
                        int) (mStringWidth), (int) ((int)(mHeight*mGrounp))/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapBlack.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapBlue= Bitmap.createBitmap(mWhite + (
                        int) (mStringWidth), (int) ((int)(mHeight*mGrounp))/2, Bitmap.Config.ARGB_8888);//新建一个组图
                mMTestBitmapBlue.eraseColor(Color.parseColor("#FF0000"));

                mMTestBitmapYellow= Bitmap.createBitmap(mWhite + (
                        int) (mStringWidth), (int) ((int)(mHeight*mGrounp))/2, Bitmap.Config.ARGB_8888);//新建一个组图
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

                canvas2.drawLine(0f, 0f, mWhite + (
                        int) (mStringWidth), 0f, p);

                canvasBlack2.drawLine(0f, 0f, mWhite + (
                        int) (mStringWidth), 0f, pBlack);

                canvasBlue2.drawLine(0f, 0f, mWhite + (
                        int) (mStringWidth), 0f, pBlue);

                canvasYellow2.drawLine(0f, 0f, mWhite + (
                        int) (mStringWidth), 0f, pYellow);

                mWhiteTotal=mWhite + (
                        int) (mStringWidth);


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

                canvas2.drawBitmap(newBitmap3, (int) (newBitmap3.getWidth() / 8), (int) (newBitmap3.getWidth() / 10), null);//(黑色)
                canvasBlack2.drawBitmap(newBitmap2, (int) (newBitmap2.getWidth() / 8),(int)(newBitmap2.getWidth() / 10), null);//(白色)
                canvasBlue2.drawBitmap(newBitmap2, (int) (newBitmap2.getWidth() / 8), (int) ((int) (newBitmap2.getWidth() / 10)), null);//(白色)
                canvasYellow2.drawBitmap(newBitmap3, (int) (newBitmap3.getWidth() / 8), (int) ((int)(newBitmap3.getWidth() / 10)), null);//(黑色)


                //头像、文字
                Bitmap headBitmap = toRoundBitmap(mBitmap02);
                int width4 = headBitmap.getWidth();// 取bitmap宽度大小
                int height4 = headBitmap.getHeight();// 取bitmap高度大小
                Matrix matrix4 = new Matrix();
                float scaleWidth4 = ((float) (mHeight / 10) / width4);// 计算出宽、高与传进来的值的比例
                float scaleHeight4 = ((float) (mHeight / 10) / height4);
                matrix4.postScale(scaleWidth4, scaleHeight4);
                headBitmap = Bitmap.createBitmap(headBitmap, 0, 0, width4, height4, matrix4, true);


                canvas2.drawBitmap(headBitmap, (int) (mHeight / 10) / 8 * 2 + (int) (newBitmap3.getWidth()), (int) (newBitmap3.getWidth() / 10), null);//(黑色)
                canvasBlack2.drawBitmap(headBitmap, (int) (mHeight / 10) / 8 * 2 + (int) (newBitmap2.getWidth()), (int) (newBitmap2.getWidth() / 10), null);//(白色)
                canvasBlue2.drawBitmap(headBitmap, (int) (mHeight / 10) / 8 * 2 + (int) (newBitmap2.getWidth()), (int) (newBitmap2.getWidth() / 10), null);//(白色)
                canvasYellow2.drawBitmap(headBitmap, (int) (mHeight / 10) / 8 * 2 + (int) (newBitmap3.getWidth()), (int) (newBitmap3.getWidth() / 10), null);//(黑色)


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
            // Any failure is only printed. Banner fields assigned before the failure keep their
            // new, possibly half-drawn bitmaps, and the others keep their old ones.
            e.printStackTrace();

        }


        // The return value is always the bitmap passed in as video. The four banners are handed
        // out only through the fields mTestBitmap, mMTestBitmapBlack, mMTestBitmapBlue,
        // mMTestBitmapYellow, resultBitmap and mWhiteTotal, so a caller must read those fields
        // after this call.
        return mBitmap;
    }


}
