package com.sdk.address.address.bottom;

import com.sdk.poibase.model.RpcPoi;

/** Told which address the user took from an address detail. */
public interface AddressSelectCallback {
    void onAddressSelected(RpcPoi address);
}
