/*
 * Renders a POI list as a vertical column of text rows, one per place, and reports the tapped
 * row's POI to the listener.
 */
package com.sdk.address.address.confirm.search.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.poibase.model.RpcPoi;

import java.util.List;

/** The places near the pin, one row each; a tap on a row reports its POI. */
public class GuidePoiList extends LinearLayout {
    public interface ItemClickListener {
        void onItemClick(RpcPoi poi);
    }

    private ItemClickListener itemClickListener;

    public GuidePoiList(Context context) {
        this(context, null);
    }

    public GuidePoiList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setPois(List<RpcPoi> pois) {
        // Each call replaces all rows; a null list leaves the column empty.
        removeAllViews();
        if (pois == null) return;
        for (RpcPoi poi : pois) {
            // A POI without base_info gets no row, so the row count can be lower than the list
            // size.
            if (poi.base_info == null) continue;
            TextView row = new TextView(getContext());
            row.setText(poi.base_info.displayname);
            row.setPadding(0, 16, 0, 16);
            row.setOnClickListener(v -> {
                // The listener is read at tap time, so a listener set after the rows were built
                // still gets the taps.
                if (itemClickListener != null) itemClickListener.onItemClick(poi);
            });
            addView(row);
        }
    }
}
