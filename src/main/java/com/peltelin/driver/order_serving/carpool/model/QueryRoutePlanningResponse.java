package com.peltelin.driver.order_serving.carpool.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.List;

/** Reply of the route-planning query for a carpool trip. */
public class QueryRoutePlanningResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        public List<NRoutePlanData> routePlanList;
    }
}
