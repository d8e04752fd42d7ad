package com.didi.sdk.business.core.modesettings.model;

import java.util.List;

/** Other ways to grab orders: a list of modes and a detail text. */
public class GoodOrderInfo {
    private List<Switch> goodList;
    private String goodDetail;

    public List<Switch> getGoodList() {
        return goodList;
    }

    public String getGoodDetail() {
        return goodDetail;
    }
}
