/*
 * Plain mutable holder for a heat-map reply: a list of labels, each with a title, a colour level
 * and a map position.
 */
package com.didi.sdk.foundation.map.xmaprouter.data;

import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

/** The heat-map reply: dynamic-price labels to show on the map. */
public class HeatInfoResult {
    /**
     * No initial value, so null until set.
     */
    public ArrayList<DynamicPriceLabel> labels;

    public static class DynamicPriceLabel {
        public String title;
        public int bgColorLevel;
        public LatLng location;

        public DynamicPriceLabel(String title, int bgColorLevel, LatLng location) {
            this.title = title;
            this.bgColorLevel = bgColorLevel;
            this.location = location;
        }
    }
}
