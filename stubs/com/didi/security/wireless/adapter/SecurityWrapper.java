/*
 * Stand-in for the security SDK (com.didi.security.wireless.adapter.SecurityWrapper): records the mode,
 * each event, free-text report and touch event it is given, stamped with the uid that the app's
 * ISecurityInfo gives at that moment; encrypt is Base64 of the UTF-8 text (no key on this machine).
 */
package com.didi.security.wireless.adapter;

import android.app.Application;
import android.util.Base64;
import android.view.MotionEvent;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SecurityWrapper {
    public enum uMode { COM, UNCOM }

    private static final List<String> RECORDS = new CopyOnWriteArrayList<>();
    private static volatile uMode mode;
    private static volatile ISecurityInfo info;

    private SecurityWrapper() {
    }

    public static void setMode(Application application, uMode value) {
        mode = value;
    }

    public static void init(Application application, ISecurityInfo securityInfo) {
        info = securityInfo;
        securityInfo.onInit(0);
    }

    public static void onEvent(String event, String msg) {
        record("event " + event + ": " + msg);
    }

    public static void report(String msg) {
        record("info: " + msg);
    }

    public static void onTouchEvent(MotionEvent event) {
        record("touch " + MotionEvent.actionToString(event.getAction()) + " " + event.getX() + "," + event.getY());
    }

    public static void reset() {
        RECORDS.clear();
    }

    public static String encrypt(String text) {
        return text == null ? null : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static uMode mode() {
        return mode;
    }

    /** What was recorded since the last reset, each as "[uid] what". */
    public static List<String> records() {
        return RECORDS;
    }

    private static void record(String what) {
        ISecurityInfo current = info;
        RECORDS.add("[" + (current == null ? null : current.getUid()) + "] " + what);
    }
}
