package anim;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;

/** The app's animation settings: the interpolator its slide animations share. */
public final class AnimConfig {
    private static final AnimConfig INSTANCE = new AnimConfig();
    private final TimeInterpolator interpolator = new DecelerateInterpolator(1.5f);

    public static AnimConfig instance() {
        return INSTANCE;
    }

    public TimeInterpolator interpolator() {
        return interpolator;
    }
}
