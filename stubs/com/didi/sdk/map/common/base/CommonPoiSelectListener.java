/* Stand-in for the map-common POI-select SDK's listener (com.didi.sdk.map.common.base): what a pin reports. */
package com.didi.sdk.map.common.base;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;

public interface CommonPoiSelectListener {
    /** The pin starts fetching the address at its new place. */
    void onSearchBegin();

    void onAddressSuccess(CommonAddressResult result);

    void onAddressSelected(CommonAddressResult address);

    /** The address at {@code latLng} could not be fetched; {@code op} is the pin's operation. */
    void onAddressFetchFailed(LatLng latLng, String op);

    void onPinLocationChanged(LatLng pinLocation, String coType);
}
