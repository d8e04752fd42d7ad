package com.sdk.address.util;

import android.content.Context;
import android.util.Log;

import maputil.DimenUtil;

/** Helpers of the address pages: logging and dp to px. */
public final class AddressUtil {
    private AddressUtil() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static int dp(Context context, float dp) {
        return DimenUtil.dp(context, dp);
    }
}
