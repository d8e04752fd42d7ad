/* Stand-in for the common map SDK's UiSettings (com.didi.common.map): the map's gesture switches. */
package com.didi.common.map;

public class UiSettings {
    boolean rotateGesturesEnabled = true;
    boolean tiltGesturesEnabled = true;

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }
}
