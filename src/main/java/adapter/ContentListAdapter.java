/*
 * Holds a list of POIs and shows each as one TextView row: the name, then the street on a second
 * line when there is one. updateData swaps in a new list together with the isRec flag and track
 * parameter. A tap on a row hands its POI and position, plus those two current values, to the
 * listener set with setOnItemSelectedListener.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.ArrayList;
import java.util.List;

/** Rows of found or recommended places (name, then street); a tap reports the row's POI. */
public class ContentListAdapter extends BaseAdapter {
    public interface OnItemSelectedListener {
        void onItemSelected(RpcPoi poi, int position, boolean isRec, RpcRecSug.TrackParameter trackParameter);
    }

    private final Context context;
    private final List<RpcPoi> items = new ArrayList<>();
    private boolean isRec;
    private RpcRecSug.TrackParameter trackParameter;
    private OnItemSelectedListener listener;

    public ContentListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void updateData(boolean isRec, ArrayList<RpcPoi> addresses, RpcRecSug.TrackParameter trackParameter) {
        this.isRec = isRec;
        this.trackParameter = trackParameter;
        // Clearing before adding replaces the list, and a null list leaves the adapter empty.
        items.clear();
        if (addresses != null) items.addAll(addresses);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RpcPoi getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a TextView. Padding, text and the click handler
        // are set again on every bind, so no earlier row's state remains.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        RpcPoi poi = items.get(position);
        row.setPadding(24, 20, 24, 20);
        row.setText(poi.base_info == null ? "" : poi.base_info.displayname
                + (poi.base_info.address == null || poi.base_info.address.isEmpty() ? "" : "\n" + poi.base_info.address));
        row.setOnClickListener(v -> {
            // isRec and trackParameter are read when the tap happens, so a tap after a later
            // updateData reports the newer values. With no listener set, the tap is ignored.
            if (listener != null) listener.onItemSelected(poi, position, isRec, trackParameter);
        });
        return row;
    }
}
