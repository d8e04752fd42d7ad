/*
 * Picks the map vendor and map-related toggle values for the running app, mostly keyed by its
 * process name. shouldShowGoogleTile and selectVendor get the process name from the application
 * context through ProcessNameHelper and compare it against the package constants below. For some
 * packages they also read Apollo toggles, which are looked up on every call with nothing cached
 * here. selectVendor checks toggle-dependent packages first, then a fixed package table, and
 * otherwise keeps the caller's vendor. All members are static and no state is shared between
 * calls.
 */
package app.map.vendor;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import process.ProcessNameHelper;

public class MapVendorSelector {
    public static final String DIDI = "didi";
    public static final String APP99_PAX_PACKAGE = "com.app99.pax";
    public static final String APP99_DRIVER_PACKAGE = "com.app99.driver";
    public static final String GSUI_PACKAGE = "com.sdu.didi.gsui";
    //tw
    public static final String GSUI_TW_PACKAGE = "com.sdu.didi.gsui.tw";
    //jp
    public static final String GSUI_JP_PACKAGE = "com.sdu.didi.gsui.jp";
    //hk
    public static final String GSUI_HK_PACKAGE = "com.sdu.didi.gsui.hk";
    //demo
    public static final String DEMO_PACKAGE = "com.didichuxing.map.maprouter.demo";
    public static final String DEMO_TW_PACKAGE = "com.didichuxing.map.maprouter.demo.tw";
    public static final String DEMO_JP_PACKAGE = "com.didichuxing.map.maprouter.demo.jp";
    public static final String DEMO_HK_PACKAGE = "com.didichuxing.map.maprouter.demo.hk";
    //demo global
    public static final String DEMO_GLOBAL_PACKAGE = "com.didichuxing.map.maprouter.demo.global";

    /**
     * Matched in selectVendor as a substring of the process name, not as a full package.
     */
    public static final String DIDIGLOBAL = "didiglobal";
    public static final String DRIVER_PACKAGE = "com.didiglobal.driver";
    //AU
    public static final String DRIVER_AU_PACKAGE = "com.didiglobal.driver.au";

    public static final String SHARETRACK_PACKAGE = "com.didi.sharetrack";

    public static final String PROVIDER_PACKAGE = "com.didichuxing.provider";


    public static final String PSGER_NEW_MAPTYPE_TOGGLE = "didimap_android_psger_new_maptype_toggle";
    public static final String MAP_TYPE_TOGGLE = "didimap_android_map_type_toggle";


    /**
     * Consulted only for the provider process; when it allows, that process gets DIDI.
     */
    public static final String SOFA_DRIVER_DIDI_MAP = "sofa_driver_didi_map";

    /**
     * Read only by shouldShowGoogleTile, and only for the passenger process.
     */
    public static final String HAWAII_GOOGLE_TILE_TOGGLE =  "hawaii_show_google_tile_toggle";

    public static final String PASSENGER_MAPTYPE_TOGGLE = "didimap_android_passenger_maptype_toggle";

    /**
     * Returns true regardless of process, context or toggles.
     */
    public static boolean isFeatureSupported() {
        return true;
    }

    /**
     * Fetches the toggle anew on every call; nothing is cached in this class.
     */
    public static boolean isMapTypeToggleOn() {
        IToggle toggle = Apollo.getToggle(MAP_TYPE_TOGGLE);
        return toggle.allow();
    }

    /**
     * Only the passenger process can return true, and then only if the toggle allows it; a null
     * context or any other process gives false.
     */
    public static boolean shouldShowGoogleTile(Context context) {
        if (context == null) {
            return false;
        }
        // Defaults to empty so that a missing application context matches no package constant.
        String processName = "";
        if (context.getApplicationContext() != null) {
            processName = ProcessNameHelper.getProcessName(context.getApplicationContext());
        }
        if (processName.equals(PSNGER_PACKAGE)) {
            IToggle toggle = Apollo.getToggle(HAWAII_GOOGLE_TILE_TOGGLE, true);
            return toggle.allow();
        }
        return false;
    }

    /**
     * 读取导航功能开关中的 NAVI_FEATURE 参数。
     * @return 参数值，开关关闭时为空串。
     */
    public static String getNaviFeature() {
        IToggle toggle = Apollo.getToggle(HWI_NAVI_FEATURE_TOGGLE);
        if (toggle.allow()) {
            // The empty default also applies when the toggle is on but the experiment has no
            // NAVI_FEATURE value.
            return toggle.getExperiment().getParam(NAVI_FEATURE, "");
        }
        return "";
    }

    /**
     * Order matters: passenger, GSUI and provider are checked first and may consult toggles; only
     * if none of them returned does the fixed package table apply, and after that the caller's
     * vendor is kept.
     */
    public static MapVendor selectVendor(MapVendor originVendor, Context context) {
        String processName = "";
        if (context != null && context.getApplicationContext() != null) {
            processName = ProcessNameHelper.getProcessName(context.getApplicationContext());
        }
        // In the passenger process only MapVendor.GOOGLE is kept; DMAP_ONLY, null and every other
        // vendor become DIDI.
        if (processName.equals(PSNGER_PACKAGE)) {
            if (originVendor == MapVendor.GOOGLE) {
                return MapVendor.GOOGLE;
            } else if (originVendor == MapVendor.DMAP_ONLY) {
                return MapVendor.DIDI;//DMAP_ONLY 重定向至 DIDI
            }
            return MapVendor.DIDI;
        } else if (processName.equals(GSUI_PACKAGE)) {
            // This branch always returns, so the GSUI process never reaches the table below.
            if (Apollo.getToggle(NEW_MAP_TYPE_TOGGLE).allow()) {
                return MapVendor.TENCENT;
            } else {
                return MapVendor.DIDI;
            }
        } else if (PROVIDER_PACKAGE.equals(processName)) {
            // With the toggle off nothing is returned here; provider matches no later entry, so
            // the result is originVendor, or DIDI if that is null.
            if (Apollo.getToggle(SOFA_DRIVER_DIDI_MAP).allow()) {
                return MapVendor.DIDI;
            }
        }

        // Fixed vendors per package, independent of originVendor and of toggles; the first
        // matching branch wins.
        if (APP99_PAX_PACKAGE.equals(processName)) {
            return MapVendor.GOOGLE;
        } else if (APP99_DRIVER_PACKAGE.equals(processName)) {
            return MapVendor.GOOGLE;
        } else if (GSUI_TW_PACKAGE.equals(processName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_PACKAGE.equals(processName)) {//demo
            return MapVendor.DIDI;
        } else if (GSUI_JP_PACKAGE.equals(processName)) {
            return MapVendor.GOOGLE;
        } else if (GSUI_HK_PACKAGE.equals(processName)) {
            return MapVendor.DIDI;
        } else if (DEMO_PACKAGE.equals(processName)) {//DEMO包
            return MapVendor.DIDI;
        } else if (DEMO_TW_PACKAGE.equals(processName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_JP_PACKAGE.equals(processName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_HK_PACKAGE.equals(processName)) {
            return MapVendor.DIDI;
        } else if (DRIVER_PACKAGE.equals(processName)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_GLOBAL_PACKAGE.equals(processName)) {
            return MapVendor.GOOGLE;
        } else if (DRIVER_AU_PACKAGE.equals(processName)) {
            return MapVendor.GOOGLE;
        } else if (processName.indexOf(DIDIGLOBAL) > 0) {
            return MapVendor.GOOGLE;
        } else if (SHARETRACK_PACKAGE.equals(processName)) {
            return MapVendor.DIDI;
        }

        // Guarantees selectVendor never returns null, even for unknown processes.
        if (originVendor == null) {
            originVendor = MapVendor.DIDI;
        }
        return originVendor;
    }

    /**
     * Toggle read by getNaviFeature; NAVI_FEATURE names the experiment parameter fetched from it.
     */
    public static final String HWI_NAVI_FEATURE_TOGGLE = "didimap_android_hwi_navi_feature_toggle";
    public static final String HWI_NAVI_BOBAO_TOGGLE = "didimap_android_hwi_navi_bobao_toggle";
    public static final String NAVI_FEATURE = "NAVI_FEATURE";

    /**
     * Compared with equals, so the process name must match exactly.
     */
    public static final String PSNGER_PACKAGE = "com.sdu.didi.psnger";
    /**
     * Decides TENCENT versus DIDI for the GSUI process in selectVendor.
     */
    public static final String NEW_MAP_TYPE_TOGGLE = "didimap_android_new_map_type_toggle";
    public static final String TENCENT_NAME = "tencent";
    public static final String MAP_TYPE = "map_type";
}
