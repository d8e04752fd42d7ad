package com.sdk.poibase.model.recsug;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

/** Recommended places near a point, with the parameters to track clicks on them. */
public class RpcRecSug extends HttpResultBase {
    public ArrayList<RpcPoi> rec_poi_list;
    public TrackParameter trackParameter;

    public static class TrackParameter {
        public String searchId;
    }
}
