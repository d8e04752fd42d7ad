package com.didi.sdk.business.api;

/** Records caught errors in the app's log (error level, with the stack). */
public final class ErrorLogger {
    public static final ErrorLogger instance = new ErrorLogger();

    private ErrorLogger() {
    }

    public void error(String tag, Throwable e) {
        LogService.getInstance().e(tag, String.valueOf(e), e);
    }
}
