/*
 * Holds process-wide static network settings and the shared helpers that fill outgoing requests.
 * init stores the app context, the signing and online flags and the src value, and when signing is
 * on with a non-empty src it seeds the shared extra-parameter list. addCommonParams reads
 * appContext set by init, adds version, IMEI, manufacturer, system version and device id to a
 * builder, then appends every extra parameter. resolveUrl rewrites a URL through an optional
 * HostResolver, and dispatchResponse passes a response to each registered listener.
 */
package app.netconfig;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.didi.dr.util.ContextUtil;
import com.didi.dr.util.DeviceUtil;
import com.didi.drivingrecorder.net.http.BaseResponse;
import com.didichuxing.foundation.net.rpc.http.RpcHttp.RequestBuilder2;

import java.io.IOException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import params.NameValuePair;
import params.ParamEntry;

import common.CollectionUtils;
import common.DeviceInfo;
import common.Logger;
import common.UrlCodec;

public class NetConfig {
    public static final String COOKIE_KEY = "Cookie";
    public static final String DEVICE_ID_KEY = "deviceId";
    public static final String IMEI_KEY = "imei";
    public static final String MANUFACTURER_KEY = "manufacturer";
    public static final String MODEL_KEY = "model";
    public static final String SIGN_PARAM = "SignParam=";
    public static final String SIGN_VERSION = "signVersion";
    public static final String SIGN_VERSION_VALUE = "2.0";
    public static final String SRC = "src";
    public static final String SRC_VALUE_DEBUG = "101";
    public static final String SRC_VALUE_INSTALL_TOOL = "107";
    public static final String SRC_VALUE_ONLINE = "2";
    public static final String SYSTEM_VERSION_KEY = "systemVersion";
    public static final String VERSION_CODE_KEY = "versionCode";
    public static final String VERSION_NAME_KEY = "versionName";
    public static Context appContext = null;
    public static HostResolver hostResolver = null;
    public static boolean isNeedSign = false;
    public static boolean isOnline = false;
    /**
     * Entries hold URL-encoded values; copy-on-write lets addCommonParams iterate while another
     * thread calls putExtraParam.
     */
    public static CopyOnWriteArrayList<NameValuePair> extraParams = null;
    public static CopyOnWriteArrayList<ResponseListener> responseListeners = null;
    public static String src = null;

    public static boolean allowRootCACheck = false;

    /**
     * isHostSynced is handed the whole URL string, while getRoutePrefix is handed only the URL
     * path.
     */
    public interface HostResolver {
        String getRoutePrefix(String host);
        boolean isHostSynced(String host);
    }

    public static void setAllowRootCACheck(boolean allow) {
        allowRootCACheck = allow;
    }

    public static void setHostResolver(HostResolver resolver) {
        hostResolver = resolver;
    }

    public static void init(Context context, boolean needSign, boolean online, String srcValue) {
        appContext = ContextUtil.getAppContext(context);
        isNeedSign = needSign;
        isOnline = online;
        src = srcValue;
        // Only when both needSign is true and srcValue is non-empty; otherwise the extra list is
        // left as it was, possibly still null.
        if (!TextUtils.isEmpty(srcValue) && needSign) {
            putExtraParam(SRC, srcValue);
            putExtraParam(SIGN_VERSION, SIGN_VERSION_VALUE);
        }
    }

    // Replaces any existing entry with the same name.
    public static void putExtraParam(@NonNull String name, @NonNull String value) {
        // Lazy creation rechecks under the class lock so two racing first callers do not each
        // install a separate list.
        if (extraParams == null) {
            synchronized (NetConfig.class) {
                if (extraParams == null) {
                    extraParams = new CopyOnWriteArrayList<>();
                }
            }
        }
        // Only the first entry with a matching name is removed, and the new one is appended. So
        // putExtraParam("src","2") then putExtraParam("src","101") leaves one src entry, now at
        // the end, holding the encoded "101".
        NameValuePair existParamEntry = null;
        Iterator it = extraParams.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            NameValuePair listParam = (NameValuePair) it.next();
            if (listParam != null && name.equals(listParam.getName())) {
                existParamEntry = listParam;
                break;
            }
        }
        if (existParamEntry != null) {
            extraParams.remove(existParamEntry);
        }
        extraParams.add(new ParamEntry(name, UrlCodec.encode(value)));
    }

    public static String resolveUrl(String url) throws IOException {
        String resolvedUrl;
        // With no resolver set, URLs pass through untouched and no sync check is made.
        if (hostResolver == null) {
            return url;
        }
        if (!hostResolver.isHostSynced(url)) {
            throw new IOException("Host config is not synced!");
        }
        try {
            URL u = new URL(url);
            // Example: a URL whose path is "/v1/order" and query "id=3" gives getFile
            // "/v1/order?id=3"; with prefix P the result is P followed by "/v1/order?id=3", so the
            // original scheme and host are dropped. An empty or null prefix keeps the URL as
            // given.
            String routeKey = u.getPath();
            String routePrefix = hostResolver.getRoutePrefix(routeKey);
            if (TextUtils.isEmpty(routePrefix)) {
                resolvedUrl = url;
            } else {
                resolvedUrl = routePrefix + u.getFile();
            }
            return resolvedUrl;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * The list is created on first add; duplicates are kept, so a listener added twice is called
     * twice per response.
     */
    public static void addResponseListener(ResponseListener listener) {
        if (responseListeners == null) {
            responseListeners = new CopyOnWriteArrayList<>();
        }
        responseListeners.add(listener);
    }

    public static void addParam(RequestBuilder2 builder, String name, String value) {
        // A null or empty name adds nothing to the builder.
        if (!TextUtils.isEmpty(name)) {
            // The value goes through UrlCodec.encode and then UrlCodec.decode before reaching the
            // builder.
            builder.param(name, UrlCodec.decode(UrlCodec.encode(value)));
        } else {
            new StringBuilder().append("name = ").append(name);
        }
    }

    public static <T extends BaseResponse> void dispatchResponse(T response) {
        // Does nothing until a listener has been added; null entries are skipped. The iterator
        // walks a snapshot, so listeners added during dispatch miss this response.
        if (responseListeners != null) {
            Iterator it = responseListeners.iterator();
            while (it.hasNext()) {
                ResponseListener listener = (ResponseListener) it.next();
                if (listener != null) {
                    listener.onResponse(response);
                }
            }
        }
    }

    public static void addCommonParams(RequestBuilder2 builder) {
        // A null builder is ignored. Each group sits in its own try, so a failure reading the IMEI
        // does not stop the manufacturer and device id from being added.
        if (builder != null) {
            try {
                String[] versionInfo = DeviceUtil.getVersionInfo(appContext);
                // getVersionInfo's index 1 is sent as versionCode and index 0 as versionName.
                addParam(builder, VERSION_CODE_KEY, versionInfo[1]);
                addParam(builder, VERSION_NAME_KEY, versionInfo[0]);
            } catch (Exception e) {
                Logger.error("initBuilder", Log.getStackTraceString(e));
            }
            try {
                addParam(builder, IMEI_KEY, DeviceInfo.getImei(appContext));
            } catch (Exception e) {
                Logger.error("initBuilder", Log.getStackTraceString(e));
            }
            try {
                // These three share one try, so an exception from getSystemVersion also skips the
                // deviceId.
                addParam(builder, MANUFACTURER_KEY, Build.MANUFACTURER);
                addParam(builder, SYSTEM_VERSION_KEY, DeviceInfo.getSystemVersion());
                addParam(builder, DEVICE_ID_KEY, DeviceInfo.getDeviceId());
            } catch (Exception e) {
                Logger.error("initBuilder", Log.getStackTraceString(e));
            }
            // Extra parameters go last, after the device fields.
            if (!CollectionUtils.isEmpty(extraParams)) {
                addExtraParams(builder, extraParams);
            }
        }
    }

    public static void addExtraParams(RequestBuilder2 builder, List<NameValuePair> paramsList) {
        if (!CollectionUtils.isEmpty(paramsList)) {
            // Each name and value pair goes through addParam, so entries with an empty name are
            // dropped.
            for (NameValuePair entry : paramsList) {
                addParam(builder, entry.getName(), entry.getValue());
            }
        }
    }
}
