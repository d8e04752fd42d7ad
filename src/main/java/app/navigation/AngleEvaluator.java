/*
 * Interpolates degree angles for animators along the shorter turn.
 */
package app.navigation;

import android.animation.TypeEvaluator;

/**
 * 角度处理器
 */

public class AngleEvaluator implements TypeEvaluator<Number> {
    public static final AngleEvaluator INSTANCE = new AngleEvaluator();

    @Override
    public Float evaluate(float fraction, Number startValue, Number endValue) {

        float startF = startValue.floatValue();
        float endF = endValue.floatValue();
        float difference = endF - startF;// 差值

        // 调整方向
        if (difference > 180) {
            difference = difference - 360;
        } else if (difference < -180) {
            difference = 360 + difference;
        }
        // Example: 350 to 10 gives difference -340, adjusted to 20; fraction 0.5 yields 360 % 360
        // = 0. Negative sums stay negative under %.
        return (startF + fraction * difference) % 360;
    }
}
