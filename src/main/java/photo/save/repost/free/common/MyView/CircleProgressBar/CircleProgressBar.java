/*
 * Draws a grey ring with a blue arc over it, whose sweep is progress as a share of max. The
 * setters clamp the value and ask for a redraw. onDraw rebuilds the oval from the current size on
 * every pass, so the bar follows resizes.
 */
package photo.save.repost.free.common.MyView.CircleProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws its progress as an arc that fills a grey ring clockwise from the top.
 */
public class CircleProgressBar extends View {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mMax = 100;
    private int mProgress;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four density-independent pixels converted to pixels, e.g. 8 px at density 2.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(stroke);
        mRingPaint.setColor(Color.parseColor("#DDDDDD"));
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(stroke);
        mArcPaint.setColor(Color.parseColor("#3490E9"));
    }

    /**
     * The getters and setters share one lock because the setters may be called off the UI thread.
     * postInvalidate queues the redraw onto the UI thread.
     */
    public synchronized int getMax() {
        return mMax;
    }

    public synchronized void setMax(int max) {
        mMax = max;
        postInvalidate();
    }

    public synchronized int getProgress() {
        return mProgress;
    }

    public synchronized void setProgress(int progress) {
        // Keeps progress within 0..max: with max 100, 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(progress, mMax));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Pulling the oval in by half the stroke width keeps the stroke inside the view instead of
        // clipped at its edges.
        float inset = mRingPaint.getStrokeWidth() / 2;
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(mOval, mRingPaint);
        if (mMax > 0) {
            // The arc starts at -90 degrees, the top, and sweeps clockwise: 25 of 100 gives 90
            // degrees, a quarter. The mMax check avoids dividing by zero.
            canvas.drawArc(mOval, -90, 360f * getProgress() / mMax, false, mArcPaint);
        }
    }
}
