package com.didi.sdk.business.core.modesettings.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** The server's listen-mode settings (parsed by gson from dGetListenModeSettings). */
public class ListenModeResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        public FiterOrder fiterOrder;
        public GoodOrderInfo goodOrder;
        public CountyOrder countyOrder;
        public RealOrder realOrder;
    }
}
