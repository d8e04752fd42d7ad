/* Stand-in for the map SDK's overlay (a shape drawn on the map): remembers whether it was removed. */
package com.didi.map.outer.model;

public class MapOverlay {
    private boolean removed;

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
