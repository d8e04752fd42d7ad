package com.sdk.address.address.confirm.search;

import com.sdk.poibase.model.RpcPoi;

/** The search screen a search page works in: it takes the destination the user confirms. */
public interface SearchView {
    void onDestinationConfirmed(RpcPoi poi);
}
