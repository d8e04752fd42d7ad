package mapelement;

import com.sdk.address.address.confirm.search.page.map.SearchPoiDataPair;

/** The elements a search page puts on its map: the marked search POI, and the pin kind that follows from it. */
public class MapElementControl {
    public static final int PIN_TYPE_NORMAL = 0;
    public static final int PIN_TYPE_SEARCH_POI = 1;

    private SearchPoiDataPair searchPoi;

    /** Marks {@code pair}'s POI on the map when {@code show}, else removes the mark. */
    public void updateSearchPoi(boolean show, SearchPoiDataPair pair) {
        searchPoi = show ? pair : null;
    }

    public SearchPoiDataPair getSearchPoi() {
        return searchPoi;
    }

    public int getPinType() {
        return searchPoi == null ? PIN_TYPE_NORMAL : PIN_TYPE_SEARCH_POI;
    }
}
