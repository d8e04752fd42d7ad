package buttonstyle;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Puts a button's background drawable on a view, rounding a shape's corners. */
public final class ButtonBackgroundHelper {
    private ButtonBackgroundHelper() {
    }

    /**
     * @param keepPadding keep the view's own padding rather than the drawable's
     * @param cornerDp    corner radius in dp for a shape drawable
     */
    public static void applyBackground(View view, int drawableRes, boolean keepPadding, int cornerDp) {
        int l = view.getPaddingLeft(), t = view.getPaddingTop(), r = view.getPaddingRight(), b = view.getPaddingBottom();
        Drawable drawable = view.getContext().getDrawable(drawableRes);
        if (drawable instanceof GradientDrawable) {
            drawable = drawable.mutate();
            ((GradientDrawable) drawable).setCornerRadius(cornerDp * view.getResources().getDisplayMetrics().density);
        }
        view.setBackground(drawable);
        if (keepPadding) view.setPadding(l, t, r, b);
    }
}
