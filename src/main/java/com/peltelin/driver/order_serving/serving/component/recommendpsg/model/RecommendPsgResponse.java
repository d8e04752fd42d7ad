package com.peltelin.driver.order_serving.serving.component.recommendpsg.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** A passenger recommended to the driver on the serving page. */
public class RecommendPsgResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        public String text;
        public String popupTitle;
        public String popupContent;
    }
}
