/*
 * Animates part of a TextView's text by giving each chosen character its own span and animator.
 * Builder collects the range, the dots flag and the timing. build copies the text, appends the
 * dots if asked, and attaches one span per character with a start delay that grows with the
 * character's place. It then sets the text back and starts every animator. On each frame an
 * animator computes a vertical shift, which its span adds to the paint's baseline, and invalidates
 * the label so it redraws.
 */
package photo.save.repost.free.common.MyView.TextView;

import android.animation.ValueAnimator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes characters of a TextView jump, one after another in a wave, and can append three jumping
 * dots. Each jumping character gets a span that lifts it for the first part of every loop (the
 * duty cycle) and rests for the rest. A span stops once the label's text no longer holds it.
 */
public final class JumpingBeans {

    private static final String DOTS = "...";

    private JumpingBeans() {
    }

    public static Builder with(TextView textView) {
        return new Builder(textView);
    }

    public static final class Builder {
        private final TextView mTextView;
        private int mStart;
        private int mEnd;
        private boolean mDots;
        private int mLoopDuration = 1300;
        /**
         * -1 means build derives the delay from the loop duration.
         */
        private int mWavePerCharDelay = -1;
        private float mDutyCycle = 0.65f;
        private boolean mIsWave = true;

        private Builder(TextView textView) {
            mTextView = textView;
        }

        public Builder appendJumpingDots() {
            mDots = true;
            return this;
        }

        /**
         * The half-open range [start, end) of the label's current text. Left at 0 and 0, only the
         * dots jump.
         */
        public Builder makeTextJump(int start, int end) {
            mStart = start;
            mEnd = end;
            return this;
        }

        public Builder setLoopDuration(int loopDuration) {
            mLoopDuration = loopDuration;
            return this;
        }

        public Builder setWavePerCharDelay(int wavePerCharDelay) {
            mWavePerCharDelay = wavePerCharDelay;
            return this;
        }

        public Builder setAnimatedDutyCycle(float dutyCycle) {
            mDutyCycle = dutyCycle;
            return this;
        }

        public Builder setIsWave(boolean isWave) {
            mIsWave = isWave;
            return this;
        }

        public JumpingBeans build() {
            SpannableStringBuilder text = new SpannableStringBuilder(mTextView.getText());
            int textEnd = text.length();
            if (mDots) {
                text.append(DOTS);
            }
            // Counts the jumping characters, e.g. the range 0..4 plus the dots gives 4 + 3 = 7.
            int count = (mEnd - mStart) + (mDots ? DOTS.length() : 0);
            // With no delay set, one loop lasts three times all the characters' delays: 1300 ms
            // over 7 characters gives 1300 / 21 = 61 ms each. Math.max(..., 1) avoids dividing by
            // zero when nothing jumps.
            int delay = mWavePerCharDelay >= 0 ? mWavePerCharDelay : mLoopDuration / Math.max(3 * count, 1);
            List<JumpingSpan> spans = new ArrayList<>();
            for (int i = 0; i < text.length(); i++) {
                // Characters at or past textEnd are the appended dots.
                if ((i >= mStart && i < mEnd) || (mDots && i >= textEnd)) {
                    // The span's place in the list times the delay staggers the wave at 0, 61, 122
                    // ms and so on. Without the wave, every span starts at once.
                    JumpingSpan span = new JumpingSpan(mTextView, mLoopDuration, mIsWave ? spans.size() * delay : 0, mDutyCycle);
                    text.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spans.add(span);
                }
            }
            mTextView.setText(text);
            // started once the label holds them: a span whose label lost it stops
            for (JumpingSpan span : spans) {
                span.start();
            }
            return new JumpingBeans();
        }
    }

    private static final class JumpingSpan extends MetricAffectingSpan implements ValueAnimator.AnimatorUpdateListener {
        private final TextView mTextView;
        private final ValueAnimator mAnimator;
        private final float mDutyCycle;
        private int mShift;

        JumpingSpan(TextView textView, int loopDuration, int startDelay, float dutyCycle) {
            mTextView = textView;
            mDutyCycle = dutyCycle;
            // A linear ramp from 0 to 1, repeated forever. A ValueAnimator start delay holds back
            // only the first loop, so each character keeps its offset on every later loop.
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            mAnimator.setDuration(loopDuration);
            mAnimator.setStartDelay(startDelay);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(this);
        }

        void start() {
            mAnimator.start();
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            CharSequence text = mTextView.getText();
            // getSpanStart gives -1 once this span is not in the label's text, e.g. after setText
            // with other text.
            if (!(text instanceof Spanned) || ((Spanned) text).getSpanStart(this) < 0) {
                animation.cancel();
                return;
            }
            float fraction = animation.getAnimatedFraction();
            // The highest lift is half the text size.
            int height = (int) (mTextView.getTextSize() / 2);
            // Inside the duty cycle the lift follows half a sine wave. At text size 40 the height
            // is 20, and at fraction 0.325, half of 0.65, the shift is -20. From 0.65 to 1 the
            // shift is 0.
            mShift = fraction < mDutyCycle ? (int) (-height * Math.sin(Math.PI * fraction / mDutyCycle)) : 0;
            mTextView.invalidate();
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            // Applies the same shift when the text is measured as when it is drawn.
            paint.baselineShift += mShift;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.baselineShift += mShift;
        }
    }
}
