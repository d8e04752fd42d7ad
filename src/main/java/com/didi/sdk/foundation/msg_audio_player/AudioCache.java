package com.didi.sdk.foundation.msg_audio_player;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Voice files by URL, kept in the app's cache dir (one file per URL, named by the URL's MD5); the
 * file is read back from there, so isMemoryCache only notes the wish. Each URL's status: none, downloading ({@link #STATUS_DOWNLOADING}),
 * saved or failed.
 */
public final class AudioCache {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_SAVED = 2;
    public static final int STATUS_ERROR = 3;
    private static final String TAG = "AudioCache";
    private static final AudioCache INSTANCE = new AudioCache();

    private final Map<String, Integer> status = new ConcurrentHashMap<>();
    private volatile File dir;

    public static AudioCache getInstance() {
        return INSTANCE;
    }

    /** Called at start: files go to the context's cache dir, under "voice". */
    public void init(Context context) {
        dir = new File(context.getCacheDir(), "voice");
    }

    /** A download for the URL is under way. */
    public boolean isDownloading(String url) {
        return url != null && statusOf(url) == STATUS_DOWNLOADING;
    }

    public boolean isCached(String url) {
        String path = getFilePath(url);
        return path != null && new File(path).isFile();
    }

    public boolean hasError(String url) {
        return url != null && statusOf(url) == STATUS_ERROR;
    }

    public String getFilePath(String url) {
        if (url == null || dir == null) {
            return null;
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return new File(dir, String.format("%032x", new BigInteger(1, md5))).getPath();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setStatus(String url, int value) {
        if (url != null) {
            status.put(url, value);
        }
    }

    /** Writes the file; an empty reply or a write failure marks the URL failed. */
    public void saveFile(String url, byte[] data, boolean isMemoryCache) {
        String path = getFilePath(url);
        if (path == null || data == null || data.length == 0) {
            setStatus(url, STATUS_ERROR);
            return;
        }
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            setStatus(url, STATUS_SAVED);
        } catch (IOException e) {
            Log.e(TAG, "can't save " + url, e);
            setStatus(url, STATUS_ERROR);
        }
    }

    /** Ends the URL's download: a download still marked under way goes back to none. */
    public void finishDownload(String url) {
        if (url != null) {
            status.remove(url, STATUS_DOWNLOADING);
        }
    }

    private int statusOf(String url) {
        Integer value = status.get(url);
        return value == null ? STATUS_NONE : value;
    }
}
