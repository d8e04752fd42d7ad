/*
 * Inflates the sfc_travel_confirm dialog and resolves its views into final fields. The title row
 * and the bottom row are grouped into the nested Title and Bottom holders, and each holder looks
 * up only inside its own row. This class sets no adapter or layout manager on either RecyclerView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.sfc.R;

/** View binding of layout sfc_travel_confirm (the car and seat confirm dialog). */
public final class SfcTravelConfirmBinding {
    /** The title row. */
    public static final class Title {
        public final TextView tvTitle;
        public final ImageView ivClose;

        /**
         * Lookups stay inside the given row. A null row throws NullPointerException here.
         */
        Title(View v) {
            tvTitle = v.findViewById(R.id.tv_title);
            ivClose = v.findViewById(R.id.iv_close);
        }
    }

    /** The bottom button row. */
    public static final class Bottom {
        public final TextView tvConfirm;

        Bottom(View v) {
            tvConfirm = v.findViewById(R.id.tv_confirm);
        }
    }

    public final View root;
    public final Title layoutTitle;
    public final RecyclerView rvCarList;
    public final TextView tvSeatTitle;
    public final RecyclerView rvSeatList;
    public final Bottom layoutBottom;

    private SfcTravelConfirmBinding(View v) {
        root = v;
        // layout_title must exist in the inflated layout, or the Title constructor fails on a null
        // view. The same holds for layout_bottom below.
        layoutTitle = new Title(v.findViewById(R.id.layout_title));
        rvCarList = v.findViewById(R.id.rv_car_list);
        tvSeatTitle = v.findViewById(R.id.tv_seat_title);
        rvSeatList = v.findViewById(R.id.rv_seat_list);
        layoutBottom = new Bottom(v.findViewById(R.id.layout_bottom));
    }

    public View getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root's layout attributes are dropped, and the caller places
     * root itself.
     */
    public static SfcTravelConfirmBinding inflate(LayoutInflater inflater) {
        return new SfcTravelConfirmBinding(inflater.inflate(R.layout.sfc_travel_confirm, null, false));
    }
}
