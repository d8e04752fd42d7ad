package facedetect;

/** The detection page's lifecycle as detect callbacks see it. */
public interface Lifecycle {
    void onResume();

    void onDestroy();
}
