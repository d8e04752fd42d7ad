package textspan;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Sets the text size in pixels with float precision (AbsoluteSizeSpan takes whole pixels).
 */
public class FloatSizeSpan extends MetricAffectingSpan {
    private final float mSize;

    public FloatSizeSpan(float size) {
        mSize = size;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTextSize(mSize);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        tp.setTextSize(mSize);
    }
}
