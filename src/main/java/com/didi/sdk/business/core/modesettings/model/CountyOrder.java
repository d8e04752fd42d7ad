package com.didi.sdk.business.core.modesettings.model;

import java.util.List;

/** Same-county orders: the counties the driver may take orders in. */
public class CountyOrder {
    private CountyInfo countyInfo;

    public CountyInfo getCountyInfo() {
        return countyInfo;
    }

    public static class CountyInfo {
        private List<String> countyList;

        public List<String> getCountyList() {
            return countyList;
        }
    }
}
