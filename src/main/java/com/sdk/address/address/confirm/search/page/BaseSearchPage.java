package com.sdk.address.address.confirm.search.page;

import com.didi.common.map.Map;
import com.didi.common.map.model.Padding;
import com.sdk.address.address.confirm.search.SearchView;
import com.sdk.poibase.PoiSelectParam;

import mapelement.MapElementControl;
import maputil.DimenUtil;

/** A page of the search map: its map, parameters, screen and map elements, and its shown state. */
public abstract class BaseSearchPage {
    protected Map mMap;
    protected PoiSelectParam<?, ?> mPoiSelectParam;
    protected SearchView searchView;
    protected MapElementControl mapElementControl;
    protected final PageConfig pageConfig = new PageConfig();
    /** Where the map logo sits above the bottom when nothing covers the map, px. */
    protected int defaultLogoBottom;

    /** Whether the page may change the map, and whether it is hidden. */
    public static class PageConfig {
        boolean enabled = true;
        boolean hidden = true;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isPageHidden() {
            return hidden;
        }
    }

    protected BaseSearchPage(Map map, PoiSelectParam<?, ?> param, SearchView searchView, MapElementControl control) {
        this.mMap = map;
        this.mPoiSelectParam = param;
        this.searchView = searchView;
        this.mapElementControl = control != null ? control : new MapElementControl();
        this.defaultLogoBottom = map.getMapView() == null ? 0 : DimenUtil.dp(map.getMapView().getContext(), 10f);
    }

    public abstract String getPageId();

    public void onPageStart() {
    }

    public void onPageShow(boolean isAnimDelay) {
        pageConfig.hidden = false;
    }

    public void onPageResume() {
    }

    public void onPagePause() {
    }

    public void onPageDestroy() {
        pageConfig.hidden = true;
    }

    public int getPageStyle() {
        return 0;
    }

    /** Keeps the map logo {@code logoBottom} px above the bottom and {@code logoLeft} px from the left. */
    protected void applyMapPadding(int logoBottom, int logoLeft) {
        if (mMap == null) return;
        Padding old = mMap.getPadding();
        mMap.setPadding(logoLeft, old.top, old.right, logoBottom);
    }
}
