package com.sdk.address.address.confirm.search;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.sdk.map.common.base.CommonPoiSelectListener;
import com.didi.sdk.map.common.base.bubble.CommonPoiSelectBubble;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.ArrayList;
import java.util.List;

import app.poi.callback.ResultCallback;
import app.poi.suggest.PoiSuggestService;
import app.poi.suggest.PoiSuggestServiceImpl;

/**
 * The centre pin of a search map: moving it moves the map's camera and fetches the address at
 * the new place from the POI server (poiRecSug: the place there first, then the places near it),
 * reported to the listener; only the latest fetch is reported. The pin carries its bubble.
 */
public class SearchPin {
    private final Context context;
    private final Map map;
    private final CommonPoiSelectBubble bubble = new CommonPoiSelectBubble();
    private PoiSuggestService service = PoiSuggestServiceImpl.getInstance();
    private PoiSelectParam<?, ?> param;
    private CommonPoiSelectListener listener;
    private RpcPoi poi;
    private String source;
    private boolean drag;
    private boolean pinVisible;
    private LatLng location;
    private int fetchCount;
    private boolean fetchFailed;

    public SearchPin(Context context, Map map) {
        this.context = context;
        this.map = map;
        map.setOnCameraChangeListener((center, level) -> dragTo(center));
    }

    public void initWithParam(PoiSelectParam<?, ?> param) {
        this.param = param;
    }

    public void setPoiSelectListener(CommonPoiSelectListener listener) {
        this.listener = listener;
    }

    /** The POI the pin is put on (null when the pin is placed freely). */
    public void setPoi(RpcPoi poi) {
        this.poi = poi;
        this.drag = false;
    }

    /** The operation that moves the pin (e.g. "click_poi"); it becomes the result's operation. */
    public void setSource(String source) {
        this.source = source;
    }

    public boolean isDrag() {
        return drag;
    }

    public void setPinVisible(boolean visible) {
        this.pinVisible = visible;
    }

    public boolean isPinVisible() {
        return pinVisible;
    }

    public LatLng getLocation() {
        return location;
    }

    /** Moves the map to {@code target} at {@code level}; {@code fetch}: look up the address there. */
    public void moveMap(LatLng target, boolean animate, float level, boolean fetch, String coType) {
        location = target;
        map.moveCamera(target, level);
        if (listener != null) listener.onPinLocationChanged(target, coType);
        if (fetch) fetchAddress();
    }

    /** The user dragged the map so that the pin stands at {@code target}. */
    public void dragTo(LatLng target) {
        poi = null;
        drag = true;
        source = "drag_map";
        moveMap(target, false, map.getZoomLevel(), true, "gcj02");
    }

    private void fetchAddress() {
        if (listener == null || location == null) return;
        final int id = ++fetchCount;
        final LatLng at = location;
        final String op = source;
        listener.onSearchBegin();
        RpcPoiBaseInfo query = new RpcPoiBaseInfo();
        query.lat = at.latitude;
        query.lng = at.longitude;
        service.loadRecSugForPoi(param, new RpcPoi(query), new ResultCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug result) {
                if (id != fetchCount || listener == null) return;
                List<RpcPoi> list = result.rec_poi_list == null ? new ArrayList<>() : new ArrayList<>(result.rec_poi_list);
                if (list.isEmpty()) {
                    onFail(-1, "no place");
                    return;
                }
                RpcPoi here = list.remove(0);
                RpcPoi address = !drag && poi != null && poi.isValid() ? poi : here;
                fetchFailed = false;
                listener.onAddressSuccess(new CommonAddressResult(address, op, "backend", list));
            }

            @Override
            public void onFail(int errno, String errmsg) {
                if (id != fetchCount || listener == null) return;
                fetchFailed = true;
                listener.onAddressFetchFailed(at, op);
            }
        });
    }

    /** Fetches again when the last fetch failed (e.g. the network came back while paused). */
    public void onResume() {
        if (fetchFailed) fetchAddress();
    }

    public void destroy() {
        bubble.hide();
        listener = null;
    }

    /** The pin's part of type {@code type} (its bubble), or null. */
    public <T> T getComponent(Class<T> type) {
        return type.isInstance(bubble) ? type.cast(bubble) : null;
    }

    /** Frames {@code target} with {@code padding} kept clear. */
    public void showBestView(Padding padding, LatLng target, int pinType, String entrance) {
        map.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        map.moveCamera(target, map.getZoomLevel());
    }
}
