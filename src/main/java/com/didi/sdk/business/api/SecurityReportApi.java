package com.didi.sdk.business.api;

import android.view.MotionEvent;

/** The security reporting service (registered through the SPI, started at the app's start). */
public interface SecurityReportApi {
    void init(InitConfig config);

    ReportCallbacks getCallbacks();

    String secureText(String text);

    void reportStopCharge(String text);

    void reportRefuseOrder(String text);

    void reportStartCharge(String text);

    void reportGrabOrderJoin(String text);

    void reportGrabOrder(String text);

    void reportSpeedOrder(String text);

    interface ReportCallbacks {
        void reset();

        void reportInfo(String text);

        void reportTouchEvent(MotionEvent event);
    }
}
