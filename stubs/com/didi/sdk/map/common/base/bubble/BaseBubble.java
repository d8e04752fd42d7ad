/* Stand-in for the map-common POI-select SDK's bubble (com.didi.sdk.map.common.base.bubble): a tip shown over a map point. It keeps where it is shown. */
package com.didi.sdk.map.common.base.bubble;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;

public class BaseBubble {
    /** Tracking data the bubble adds to its events. */
    public static class ExtOmegaParam {
        public String pageId;
    }

    private ExtOmegaParam extOmegaParam;
    private LatLng position;
    private Map map;

    public void setExtOmegaParam(ExtOmegaParam param) {
        this.extOmegaParam = param;
    }

    public ExtOmegaParam getExtOmegaParam() {
        return extOmegaParam;
    }

    /** Shows the bubble on {@code map} at {@code position}. */
    public void show(Map map, LatLng position, boolean animate) {
        if (this.map != null && this.map != map) this.map.removeOverlay(this);
        this.map = map;
        this.position = position;
        if (map != null) map.addOverlay(this);
    }

    public void hide() {
        if (map != null) map.removeOverlay(this);
        map = null;
        position = null;
    }

    public boolean isShowing() {
        return map != null;
    }

    public LatLng getPosition() {
        return position;
    }
}
