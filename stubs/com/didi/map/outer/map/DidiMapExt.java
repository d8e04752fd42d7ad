/* Stand-in for the map SDK's extension hooks: the route-binding hook and its value types. */
package com.didi.map.outer.map;

import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

public class DidiMapExt {
    public interface RouteBindEngine {
        BindPos bindPos(LatLng inputCoor, float direction, float accuracy, float speed, long time);

        void setRoute(ArrayList<Mercator> points);
    }

    public static class Mercator {
        public double latitude;
        public double longitude;
    }

    public static class BindPos {
        public int index;
        public double shapeOffset;
        public Mercator pos;
        public boolean bindOk;
        public float heading;
        public float offsetRate;
    }
}
