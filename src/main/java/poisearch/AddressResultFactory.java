package poisearch;

import android.content.Context;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.address.R;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.ArrayList;

/** Builds the address a pin shows when the server gave none. */
public final class AddressResultFactory {
    private AddressResultFactory() {
    }

    /**
     * The suggested POI when the pin was not dragged away from it; otherwise a place at
     * {@code latLng} named as picked on the map. The source is "none" (made here).
     */
    public static CommonAddressResult createAddressResult(Context context, boolean isDrag, LatLng latLng,
                                                          String op, RpcPoi sugRecPoi) {
        RpcPoi address = sugRecPoi;
        if (isDrag || sugRecPoi == null || !sugRecPoi.isValid()) {
            RpcPoiBaseInfo info = new RpcPoiBaseInfo();
            info.lat = latLng.latitude;
            info.lng = latLng.longitude;
            info.displayname = context.getString(R.string.poi_map_selected_place);
            address = new RpcPoi(info);
        }
        return new CommonAddressResult(address, op, "none", new ArrayList<>());
    }
}
