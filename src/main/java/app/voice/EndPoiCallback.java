/*
 * Contract for destination actions: toggling traffic, showing or setting an end POI, and fetching
 * suggestion lists for a query string.
 */
package app.voice;

import com.didi.map.sdk.assistant.action.bean.EndPoiData;
import com.didi.nav.sdk.common.assistant.SugPageCallBack;

public interface EndPoiCallback {
    int setTrafficEnabled(boolean enable);

    boolean showEndPoi(EndPoiData.BaseInfo endPoi);
    boolean requestSugList(String query, SugPageCallBack sugPageCallBack);
    boolean setEndPoi(EndPoiData.BaseInfo endPoi);
}
