package commutepoi;

import com.sdk.poibase.model.RpcPoi;

/** Told when the user's home or company POI changes. */
public interface PoiListener {
    void onHomePoiChanged(RpcPoi poi);

    void onHomePoiCleared();

    void onCompanyPoiChanged(RpcPoi poi);

    void onPoisChanged(RpcPoi home, RpcPoi company);

    void onAllPoisCleared();

    void onCompanyPoiCleared();
}
