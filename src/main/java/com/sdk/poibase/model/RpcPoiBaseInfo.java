package com.sdk.poibase.model;

import java.io.Serializable;

/** A POI's place: id, name, address and coordinates (gcj02). */
public class RpcPoiBaseInfo implements Serializable {
    public String poi_id;
    public String displayname;
    public String address;
    public double lat;
    public double lng;
    public String coordinate_type = "gcj02";
}
