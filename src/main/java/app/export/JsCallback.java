package app.export;

/** Hands the result of an exported call back to the page. */
public interface JsCallback {
    void onCallBack(Object... values);
}
