/*
 * Keeps map markers for dynamic-price labels in step with the newest label list and reuses markers
 * that still match. addDynamicPriceMarkers moves the current entries into oldMarkers. For each
 * label it then either takes a matching old entry through takeOldMarker and moves it, or has the
 * view add a new marker. Old entries left unmatched are removed from the map. A null or empty list
 * instead clears everything through removeAllMarkers, which destroy also calls.
 */
package map.render;

import android.text.TextUtils;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.sdk.foundation.map.xmaprouter.XMaprouterView;
import com.didi.sdk.foundation.map.xmaprouter.data.HeatInfoResult;

import java.util.ArrayList;
import java.util.Iterator;

import logging.DebugLog;

public class RenderController {

    public static final String TAG = "RenderController";
    public static final int Z_INDEX_DYNAMIC_PRICE = 10;
    /**
     * Entries currently drawn on the map, rebuilt from scratch on each non-empty update.
     */
    public final ArrayList<MarkerEntry> markers = new ArrayList<>();
    /**
     * Holds entries only while addDynamicPriceMarkers runs; that method empties it again before
     * returning.
     */
    public final ArrayList<MarkerEntry> oldMarkers = new ArrayList<>();//保存紧邻的一个动调不需要删除重画的marker

    public void destroy(XMaprouterView hotMapView) {
        removeAllMarkers(hotMapView);
    }

    //构造函数
    public RenderController() {
    }

    /**
     * Pairs a map marker with the label it was drawn from, so later updates can match it by title
     * and color level.
     */
    public static class MarkerEntry {
        public Marker marker;
        public HeatInfoResult.DynamicPriceLabel label;

        /**
         * The stub argument is ignored and the entry starts empty.
         */
        public MarkerEntry(PlaceholderStub stub) {
            this();
        }

        public MarkerEntry() {
        }
    }

    // 取出标题和颜色等级都相同的旧 marker 以便复用，并从旧列表中移除
    public final MarkerEntry takeOldMarker(HeatInfoResult.DynamicPriceLabel label) {
        // Returns null when the label has no title, when oldMarkers is empty, or when nothing
        // matches. Entries missing a marker, label or title are skipped but left in the list.
        MarkerEntry takeMarkerE = null;

        if (label != null && !TextUtils.isEmpty(label.title) && oldMarkers != null && oldMarkers.size() != 0) {
            Iterator<MarkerEntry> it = oldMarkers.iterator();
            while (it.hasNext()) {
                MarkerEntry entry = it.next();
                if (entry == null || entry.label == null || entry.marker == null || TextUtils.isEmpty(entry.label.title)) {
                    continue;
                }

                if (entry.label.title.equals(label.title) && entry.label.bgColorLevel == label.bgColorLevel) {
                    takeMarkerE = entry;
                    // Removing the match keeps it from being reused twice and from being deleted
                    // by the final sweep in addDynamicPriceMarkers.
                    it.remove();
                    break;
                }
            }
        }
        return takeMarkerE;
    }

    //重绘动调价
    public void addDynamicPriceMarkers(XMaprouterView hotMapView, ArrayList<HeatInfoResult.DynamicPriceLabel> labels) {
        if (hotMapView == null) {
            DebugLog.error(TAG, "addDynamicPriceMarkers failed for hotMapView is null");
            return;
        }
        // An empty update means no labels should show, so all current markers are removed and
        // oldMarkers is left untouched.
        if (labels == null || labels.size() == 0) {
            DebugLog.warn(TAG, "addDynamicPriceMarkers failed for labels is null");
            RenderController.this.removeAllMarkers(hotMapView);
            return;
        } else {
            // Current entries become reuse candidates and markers starts empty, so only entries
            // placed in this pass remain tracked.
            oldMarkers.clear();
            oldMarkers.addAll(markers);
            markers.clear();
            for (int i = 0; i < labels.size(); ++i) {
                HeatInfoResult.DynamicPriceLabel label = labels.get(i);
                if (label == null || label.location == null) {
                    continue;
                }
                MarkerEntry oldMarkerE = takeOldMarker(label);
                // A reused entry keeps its original label object; only its position, centred
                // anchor (0.5, 0.5) and Z index are refreshed.
                if (oldMarkerE != null && oldMarkerE.marker != null && oldMarkerE.label != null) {
                    oldMarkerE.marker.setPosition(new LatLng(label.location.latitude, label.location.longitude));
                    oldMarkerE.marker.setAnchor(0.5f, 0.5f);
                    oldMarkerE.marker.setZIndex(RenderController.Z_INDEX_DYNAMIC_PRICE);
                    markers.add(oldMarkerE);
                }
                else {
                    // If the view returns null, the label is left off the map and not tracked.
                    Marker marker = hotMapView.addMarker(label.bgColorLevel, label.title, label.location);
                    if (marker == null) {
                        continue;
                    }
                    MarkerEntry markerEntry = new MarkerEntry();
                    markerEntry.label = label;
                    markerEntry.marker = marker;
                    markers.add(markerEntry);
                }
            }

            // Whatever remains matched no label. For example, old A(1) and C(3) against new A(1)
            // and B(2) leave C, whose marker is then removed.
            if (oldMarkers.size() > 0) {
                Iterator it = oldMarkers.iterator();
                while (true) {
                    while (it.hasNext()) {
                        MarkerEntry oldMarkerE = (MarkerEntry) it.next();
                        if (oldMarkerE != null && oldMarkerE.marker != null) {
                            oldMarkerE.marker.remove();
                        }
                    }
                    oldMarkers.clear();
                    break;
                }
            }
        }
    }


    /**
     * Markers are removed through their own remove call; the view is only checked for null.
     */
    public void removeAllMarkers(XMaprouterView hotMapView) {
        if (hotMapView == null) {
            return;
        } else {
            if (markers != null && markers.size() != 0) {
                Iterator it = markers.iterator();
                while (true) {
                    while (it.hasNext()) {
                        RenderController.MarkerEntry markerEntry = (RenderController.MarkerEntry) it.next();
                        if (markerEntry != null && markerEntry.marker != null) {
                            markerEntry.marker.remove();
                        }
                    }
                    markers.clear();
                    return;
                }
            }
        }
    }

}
