/*
 * Sends the carpool route-planning query through NetRequestManager, passing the travel id as
 * travel_id; the reply reaches the callback as a QueryRoutePlanningResponse.
 */
package com.peltelin.driver.order_serving.serving.biz;

import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.order_serving.carpool.model.QueryRoutePlanningResponse;

/** The serving page's server calls. */
public class RequestHttpBiz {
    public static final String API_QUERY_ROUTE_PLANNING = "dQueryRoutePlanning";

    public void queryRoutePlanning(String travelId, NetRequestCallback<QueryRoutePlanningResponse> callback) {
        // The callback goes straight to NetRequestManager, which decides when it is called.
        NetRequestManager.getInstance().request(
                new NetParam.Builder().api(API_QUERY_ROUTE_PLANNING).param("travel_id", travelId).build(), callback);
    }
}
