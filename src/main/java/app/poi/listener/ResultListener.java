package app.poi.listener;

import app.poi.callback.ResultCallback;

/** The outcome of a POI report: the same two outcomes as {@link ResultCallback}. */
public interface ResultListener<T> extends ResultCallback<T> {
}
