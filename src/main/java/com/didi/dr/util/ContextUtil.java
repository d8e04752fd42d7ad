package com.didi.dr.util;

import android.content.Context;

public final class ContextUtil {
    private ContextUtil() {
    }

    /** The application context of the given one (the given one when it has none); null for null. */
    public static Context getAppContext(Context context) {
        if (context == null) {
            return null;
        }
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
