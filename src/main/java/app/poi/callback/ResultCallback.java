package app.poi.callback;

/** The outcome of one POI server call. */
public interface ResultCallback<T> {
    void onSuccess(T result);

    /** The call failed: no reply, or errno != 0 (errno, errmsg from the reply; -1 when none came). */
    void onFail(int errno, String errmsg);
}
