package com.sdk.address.address.confirm.search.page.map;

import com.sdk.poibase.model.RpcPoi;

/** A POI to mark on the search map, with the kind of mark (e.g. "second_page_poi_type"). */
public class SearchPoiDataPair {
    public final RpcPoi rpcPoi;
    public final String poiType;

    private SearchPoiDataPair(RpcPoi rpcPoi, String poiType) {
        this.rpcPoi = rpcPoi;
        this.poiType = poiType;
    }

    public static SearchPoiDataPair createSearchPoiDataPair(RpcPoi rpcPoi, String poiType) {
        return new SearchPoiDataPair(rpcPoi, poiType);
    }
}
