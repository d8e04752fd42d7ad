package com.didi.sdk.map.common.base.model;

import com.sdk.poibase.model.RpcPoi;

import java.util.List;

/**
 * The address found for a pin: the POI, the operation that moved the pin (e.g. "click_poi"), the
 * source of the address ("backend" from the server, "none" when it was made locally) and the
 * recommended places near it.
 */
public class CommonAddressResult {
    private final RpcPoi address;
    private final String operation;
    private final String source;
    private final List<RpcPoi> recPoiList;

    public CommonAddressResult(RpcPoi address, String operation, String source, List<RpcPoi> recPoiList) {
        this.address = address;
        this.operation = operation;
        this.source = source;
        this.recPoiList = recPoiList;
    }

    public RpcPoi getAddress() {
        return address;
    }

    public String getOperation() {
        return operation;
    }

    public String getSource() {
        return source;
    }

    public List<RpcPoi> getRecPoiList() {
        return recPoiList;
    }

    @Override
    public String toString() {
        return "CommonAddressResult{" + address + ", " + operation + ", " + source + "}";
    }
}
