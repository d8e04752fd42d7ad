package maputil;

import android.content.Context;

/** dp to px for map paddings. */
public final class DimenUtil {
    private DimenUtil() {
    }

    public static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
