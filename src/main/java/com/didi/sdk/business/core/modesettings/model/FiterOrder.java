package com.didi.sdk.business.core.modesettings.model;

import java.util.List;

/** The regular order filter: a group title, its switches and the traffic-control notice. */
public class FiterOrder {
    public String title;
    public SettingItems settingItems;

    public static class SettingItems {
        public List<Switch> buttonList;
        public TrafficControl trafficControl;
    }

    public static class TrafficControl {
        public String title;
        public String text;
    }
}
