package callback;

/** Receives one value. */
public interface GenericCallback<T> {
    void onCallback(T value);
}
