/*
 * Stand-in for the WeChat OpenSDK share call: sends the link as a text share to the WeChat app
 * (package com.tencent.mm) through Android's ACTION_SEND; false when WeChat is not installed.
 */
package wechat;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public final class WeChatShare {
    public static final String PACKAGE = "com.tencent.mm";

    private WeChatShare() {
    }

    public static boolean share(Context context, String title, String description, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(PACKAGE)
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, (description == null ? "" : description + " ") + link);
        if (intent.resolveActivity(context.getPackageManager()) == null) return false;
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
