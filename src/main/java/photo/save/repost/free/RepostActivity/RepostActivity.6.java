package photo.save.repost.free.RepostActivity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class RepostActivity extends Activity {
    /**
     * Output size for every merge method; bmp1 is always stretched to fill it, and both must be
     * positive or createBitmap throws.
     */
    private int mWidth;
    private int mHeight;
    private double mGrounp;
    private int mWhiteTotal;

    public Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        // Crops to a centered square whose side is the shorter edge; a radius of half that side
        // turns the rounded rect into a circle.
        if (width <= height) {
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            // Integer division: for 101x80, clip is 10, so the source spans 81 columns and is
            // scaled into the 80-pixel square.
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }
        //output result
        Bitmap output = Bitmap
                .createBitmap(width, height, Bitmap.Config.ARGB_8888);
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
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.SRC_IN));
        // SRC_IN keeps the source only where the rounded rect was already drawn, so the mask's
        // alpha decides what shows and its gray never appears. Drawing the mask after this call
        // would lose the photo.
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }




    /**
     * Output is ARGB_4444, a lower color depth than the ARGB_8888 used by the rounding methods.
     */
    private Bitmap mergeBitmapRightBottom(Bitmap bmp1, Bitmap bmp2) {
        Bitmap resultBitmap
                = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(resultBitmap);
        Rect srcRect = new Rect(0, 0, bmp1.getWidth(), bmp1.getHeight());
        Rect dstRect = new Rect(0, 0, mWidth, mHeight);
        canvas.drawBitmap(bmp1, srcRect, dstRect, null);
        // The cast applies before halving: mHeight 1000 and mGrounp 0.15 give 150 / 2 = 75, so
        // bmp2 is stretched into a 75-pixel-high box, mWhiteTotal wide, at the bottom-right.
        int startHeight = mHeight - (int) (mHeight * mGrounp) / 2;
        Rect srcRect2 = new Rect(0, 0, bmp2.getWidth(), bmp2.getHeight());
        Rect dstRect2 = new Rect(mWidth - mWhiteTotal, startHeight, mWidth, mHeight);
        canvas.drawBitmap(bmp2, srcRect2, dstRect2, null);
        return resultBitmap;
    }

    private Bitmap mergeBitmapCenterBottom(Bitmap bmp1, Bitmap bmp2) {
        Bitmap resultBitmap
                = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(resultBitmap);
        Rect srcRect = new Rect(0, 0, bmp1.getWidth(), bmp1.getHeight());
        Rect dstRect = new Rect(0, 0, mWidth, mHeight);
        canvas.drawBitmap(bmp1, srcRect, dstRect, null);
        // bmp2 keeps its own size, centered horizontally, with its bottom edge half its height
        // above the image bottom. Example: 100x40 on 1080x1920 gives x 490-590, y 1860-1900. An
        // odd width loses a pixel to the two halvings and is squeezed by one.
        int left = mWidth / 2 - bmp2.getWidth() / 2;
        int right = mWidth / 2 + bmp2.getWidth() / 2;
        int top = mHeight - (int) (bmp2.getHeight() * 1.5);
        int bottom = mHeight - (int) (bmp2.getHeight() * 0.5);
        Rect srcRect2 = new Rect(0, 0, bmp2.getWidth(), bmp2.getHeight());
        Rect dstRect2 = new Rect(left, top, right, bottom);
        canvas.drawBitmap(bmp2, srcRect2, dstRect2, null);
        return resultBitmap;
    }

    private Bitmap mergeBitmapCenterTop(Bitmap bmp1, Bitmap bmp2) {
        Bitmap resultBitmap
                = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(resultBitmap);
        Rect srcRect = new Rect(0, 0, bmp1.getWidth(), bmp1.getHeight());
        Rect dstRect = new Rect(0, 0, mWidth, mHeight);
        canvas.drawBitmap(bmp1, srcRect, dstRect, null);
        int left = mHeight - (int) (mHeight * mGrounp) / 2;
        // top1 and bottom1 are horizontal bounds, used as the left and right of dstRect2.
        int top1 = mWidth / 2 - bmp2.getWidth() / 2;
        int bottom1 = mWidth / 2 + bmp2.getWidth() / 2;
        // Places bmp2 at its own size, half its height below the top edge, mirroring
        // mergeBitmapCenterBottom.
        int top = (int) (bmp2.getHeight() * 0.5);
        int bottom = (int) (bmp2.getHeight() * 1.5);
        Rect srcRect2 = new Rect(0, 0, bmp2.getWidth(), bmp2.getHeight());
        Rect dstRect2 = new Rect(top1, top, bottom1, bottom);
        canvas.drawBitmap(bmp2, srcRect2, dstRect2, null);
        return resultBitmap;
    }



    private Bitmap mergeBitmapRightTop(Bitmap bmp1, Bitmap bmp2) {
        Bitmap resultBitmap
                = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(resultBitmap);
        Rect srcRect = new Rect(0, 0, bmp1.getWidth(), bmp1.getHeight());
        Rect dstRect = new Rect(0, 0, mWidth, mHeight);
        canvas.drawBitmap(bmp1, srcRect, dstRect, null);
        Rect srcRect1 = new Rect(0, 0, bmp2.getWidth(), bmp2.getHeight());
        // Same box size as mergeBitmapRightBottom, placed at the top-right instead.
        Rect dstRect1 = new Rect(mWidth - mWhiteTotal, 0, mWidth, (int) (mHeight * mGrounp) / 2);
        canvas.drawBitmap(bmp2, srcRect1, dstRect1, null);
        return resultBitmap;
    }

    private Bitmap mergeBitmapLeftBottom(Bitmap bmp1, Bitmap bmp2) {
        Bitmap resultBitmap
                = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(resultBitmap);
        Rect srcRect = new Rect(0, 0, bmp1.getWidth(), bmp1.getHeight());
        Rect dstRect = new Rect(0, 0, mWidth, mHeight);
        canvas.drawBitmap(bmp1, srcRect, dstRect, null);
        // A y coordinate: the top of a box mWhiteTotal wide at the bottom-left.
        int left = mHeight - (int) (mHeight * mGrounp) / 2;
        Rect srcRect2 = new Rect(0, 0, bmp2.getWidth(), bmp2.getHeight());
        Rect dstRect2 = new Rect(0, left, mWhiteTotal, mHeight);
        canvas.drawBitmap(bmp2, srcRect2, dstRect2, null);
        return resultBitmap;
    }


    private Bitmap mergeBitmapLeftTop(Bitmap bmp1, Bitmap bmp2) {
        Bitmap resultBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(resultBitmap);
        Rect srcRect = new Rect(0, 0, bmp1.getWidth(), bmp1.getHeight());
        Rect dstRect = new Rect(0, 0, mWidth, mHeight);
        canvas.drawBitmap(bmp1, srcRect, dstRect, null);
        Rect srcRect2 = new Rect(0, 0, bmp2.getWidth(), bmp2.getHeight());
        // Top-left box, sized by the same mWhiteTotal and mGrounp rule as the other corners.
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
        // Any exception, such as a zero-sized bitmap, returns the input itself instead of a new
        // bitmap.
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
            // The mask must be complete before SRC_IN is set; the bitmap is then kept only where
            // the mask is opaque.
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
     * 圆角图片
     * @param bitmap 原图Bitmap
     * @param pixels 圆角半径
     * @param corners 要改成圆角的边(1-左上,2-右上,3-左下,4-右下)
     * @return 处理后的Bitmap
     */
    public static Bitmap fillet2(Bitmap bitmap, int pixels, int corners) {
        // Same steps and result as fillet.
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
        // Drawn with the opaque mask paint, so this corner shows the bitmap with a sharp edge.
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
        Rect block = new Rect(width - pixels, height - pixels, width, height);
        canvas.drawRect(block, paint);
    }
}
